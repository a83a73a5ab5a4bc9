/*
 * Loads data for the information screens: subjects, category lists, article lists, details, likes,
 * search and comment counts. Most methods start from getParamInfo, set the m, c and a keys to
 * choose an action, sign the map and add "sign"; getSubjects uses the TiKu builder and signer
 * instead. getCommentCount builds its own envelope through getParams, which nests a request object
 * under "data". Each result goes to an IInformation2View callback, and requestAddPraise also hands
 * back the TextView it was given.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.widget.TextView;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.commentnew.model.CommentRequestParams;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Information2Presenter extends BasePresenter<IInformation2View> {
    public Information2Presenter(IInformation2View baseView) {
        super(baseView);
    }

    /**
     * 获取科目信息
     */
    public void getSubjects() {
        // Same request and signing as HomePresenter.getSubjects, reported here through this view's
        // onSubjectSuccess.
        Map<String, String> param = CommentParamUtils.getCommentParamTiKu();
        param.put("productid", "3");
        String sign = Tools.signTiKu(param);
        param.put("sign", sign);

        addDisposable(mApiService.getSubjectsNew(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubjectSuccess(data);
            }
        });
    }

    /**
     * 获取项目父类别
     */
    public void getCategoryTypeList(long currPage, long pageNum, int top_catid) {
        Map<String, String> param = CommentParamUtils.getParamInfo();
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        // Category lists and article lists both use the getInfoLists action; getInfoList differs
        // only in also sending two_catid and in its callback.
        param.put("a", "getInfoLists");
        param.put("top_catid", top_catid + "");
        param.put("page", currPage + "");
        param.put("page_size", pageNum + "");

        String sign = Tools.signInfo(param);
        param.put("sign", sign);

        addDisposable(mApiService.getCategoryTypeList(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onCategoryTypeSuccess(data);
            }
        });
    }

    /**
     * 获取资讯列表
     */
    public void getInfoList(long currPage, long pageNum, int top_catid, String two_catid) {
        Map<String, String> param = CommentParamUtils.getParamInfo();
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        param.put("a", "getInfoLists");
        param.put("top_catid", top_catid + "");
        param.put("two_catid", two_catid);
        param.put("page", currPage + "");
        param.put("page_size", pageNum + "");

        String sign = Tools.signInfo(param);
        param.put("sign", sign);

        addDisposable(mApiService.getInfoList(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onInfoListSuccess(data);
            }
        });
    }

    /**
     * 获取详情
     */
    public void getInfoDetails(String mCatid, String mId) {
        Map<String, String> param = CommentParamUtils.getParamInfo();
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        // A detail is addressed by the catid and id pair, the same pair that doLike uses.
        param.put("a", "getInfoDetail");
        param.put("catid", mCatid);
        param.put("id", mId);

        String sign = Tools.signInfo(param);
        param.put("sign", sign);

        addDisposable(mApiService.getInfoDetails(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onInfoDetailsSuccess(data);
            }
        });
    }

    /**
     * 点赞
     */
    public void requestAddPraise(TextView tv_article_like, String mCatid, String mId) {
        Map<String, String> param = CommentParamUtils.getParamInfo();
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        // The like request sends the same catid and id as the detail request, only with the doLike
        // action.
        param.put("a", "doLike");
        param.put("catid", mCatid);
        param.put("id", mId);

        String sign = Tools.signInfo(param);
        param.put("sign", sign);

        addDisposable(mApiService.requestAddPraise(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // The TextView passed by the caller is captured and handed back unchanged with the
                // result.
                baseView.onAddPraiseSuccess(data, tv_article_like);
            }
        });
    }

    /**
     * 搜索资讯
     */
    public void getInfoSearch(String mKeyWords, long currPage, long pageNum, int top_catid) {
        Map<String, String> param = CommentParamUtils.getParamInfo();
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        param.put("a", "getSearchInfo");
        param.put("top_catid", top_catid + "");
        param.put("page", currPage + "");
        param.put("page_size", pageNum + "");
        // The keyword is URL-encoded as UTF-8 before signing, so the signature covers the encoded
        // text; a space, for example, becomes "+".
        try {
            param.put("q", URLEncoder.encode(mKeyWords, "utf-8"));
            String sign = Tools.sign(param);
            param.put("sign", sign);
        } catch (Exception e) {
            // If encoding throws, for example on a null keyword, neither "q" nor "sign" is added,
            // and the request below is still sent.
            e.printStackTrace();
        }

        addDisposable(mApiService.getInfoSearch(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onInfoListSuccess(data);
            }
        });
    }

    /**
     * 获取评论数量
     */
    public void getCommentCount(String conntentid, int categorytype) {
        // The request object carries the current user id, the content id and the category type,
        // and getParams nests it under "data".
        CommentRequestParams params = new CommentRequestParams();
        params.setUserid(UserSPF.getInstance().getUserId());
        params.setContentid(conntentid);
        params.setCategorytype(categorytype);

        Map<String, Object> map = getParams(params);
        addDisposable(mApiService.getCommentCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onCommentCountSuccess((Integer) data);
            }
        });

    }

    /**
     * Builds a separate envelope from a fixed app id, platform, version and current time. It signs
     * those four string keys, stores the signature in lower case, then attaches the given object
     * under "data", so the object is not part of the signature.
     */
    protected Map<String, Object> getParams(Object T) {
        Map<String, String> map = new HashMap<>();
        // The time changes on every call, so the signature differs each time even for the same
        // request object.
        String time = Tools.getBeijingTime();
        map.put("appid", "100005");
        map.put("platform", "1");
        map.put("time", time);
        map.put("ver", "1.0");
        String sign = Tools.sign(map);
        map.put("sign", sign.toLowerCase());

        Map<String, Object> params = new HashMap<>();
        // The string map is copied into an Object map because the "data" value is an object, not a
        // string.
        params.putAll(map);
        // A null argument leaves out the "data" key; the signed envelope is still returned.
        if (T != null) {
            params.put("data", T);
        }
        return params;
    }

}
