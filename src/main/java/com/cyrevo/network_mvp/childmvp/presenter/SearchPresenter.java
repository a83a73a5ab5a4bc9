/*
 * Runs searches for the ISearchView: information articles, micro courses with or without a year,
 * hot keywords, and courses. Most requests start from CommentParamUtils.getCommentParam, add their
 * query fields, sign the whole map with Tools.sign and append the sign. The course search instead
 * wraps a SearchCourseParam under a "Data" key beside a small signed header built by getParams. It
 * drops the request if getParams throws AuthFailureError.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.android.volley.AuthFailureError;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.SearchCourseParam;
import com.cyrevo.network_mvp.childmvp.view.ISearchView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：搜索
 */
public class SearchPresenter extends BasePresenter<ISearchView> {
    public SearchPresenter(ISearchView baseView) {
        super(baseView);
    }

    public void getInformationSearch(int catsid, String keywords, long pagenum, long currpage) {
        Map<String, String> commentParamTiKu = CommentParamUtils.getCommentParam();
        // Unlike the school requests, every query field is put before signing, so catsid, code, q,
        // pn and p are all covered by the signature.
        commentParamTiKu.put("catsid", catsid + "");
        // The city code is read from UserSPF at call time, so a change of city affects the next
        // search.
        commentParamTiKu.put("code", UserSPF.getInstance().getCurrentCityCode());
        commentParamTiKu.put("q", keywords);
        commentParamTiKu.put("pn", pagenum + "");
        commentParamTiKu.put("p", currpage + "");
        //重新赋值sign，不然应该在赋值之前调用
        String sign = Tools.sign(commentParamTiKu);
        commentParamTiKu.put("sign", sign);
        addDisposable(mApiService.getInformationSearchList(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onInformationResultSuccess(data);
            }
        });
    }


    /**
     * 微课超市搜索
     *
     * @param mMicroCoureseType 科目id
     * @param mKeyWords         搜索关键字
     * @param pageNum           每页条数
     * @param currPage          当前页码
     */
    public void getMicroCourseSearch(int mMicroCoureseType, String mKeyWords, long pageNum, long currPage) {
        // Matches the five-argument overload minus year; both deliver to onMicroResultSuccess, so
        // the view cannot tell which overload ran.
        Map<String, String> commentParamTiKu = CommentParamUtils.getCommentParam();
        commentParamTiKu.put("categoryid", mMicroCoureseType + "");
        commentParamTiKu.put("q", mKeyWords);
        commentParamTiKu.put("pn", pageNum + "");
        commentParamTiKu.put("p", currPage + "");
        //重新赋值sign，不然应该在赋值之前调用
        String sign = Tools.sign(commentParamTiKu);
        commentParamTiKu.put("sign", sign);
        addDisposable(mApiService.getMicroCourseSearchSearchList(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onMicroResultSuccess(data);
            }
        });
    }

    /**
     * 热词搜索
     */
    public void getHotKeyWords() {
        // There are no query fields, so the request carries only the common parameters and their
        // sign.
        Map<String, String> commentParamTiKu = CommentParamUtils.getCommentParam();
        //重新赋值sign，不然应该在赋值之前调用
        String sign = Tools.sign(commentParamTiKu);
        commentParamTiKu.put("sign", sign);
        addDisposable(mApiService.getHotKeyWords(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onGetHotKeywordSuccess(data);
            }
        });
    }

    /**
     * 微课超市搜索
     *
     * @param mMicroCoureseType 科目id
     * @param mKeyWords         搜索关键字
     * @param pageNum           每页条数
     * @param currPage          当前页码
     * @param mMicroCourseYear  年份
     */
    public void getMicroCourseSearch(int mMicroCoureseType, String mKeyWords, long pageNum, long currPage, int mMicroCourseYear) {
        Map<String, String> commentParamTiKu = CommentParamUtils.getCommentParam();
        commentParamTiKu.put("categoryid", mMicroCoureseType + "");
        commentParamTiKu.put("q", mKeyWords);
        commentParamTiKu.put("pn", pageNum + "");
        commentParamTiKu.put("p", currPage + "");
        // year is an extra signed field, sent as the int's decimal text.
        commentParamTiKu.put("year", mMicroCourseYear + "");
        //重新赋值sign，不然应该在赋值之前调用
        String sign = Tools.sign(commentParamTiKu);
        commentParamTiKu.put("sign", sign);
        addDisposable(mApiService.getMicroCourseSearchSearchList(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onMicroResultSuccess(data);
            }
        });
    }

    /**
     * Keywords go into the param's title, page size into pn and page into p, e.g. pageNum 10 and
     * currPage 2 give pn 10 and p 2.
     */
    public void getsearchCourse(int catId, String keyWords, int pageNum, int currPage) {
        SearchCourseParam param = new SearchCourseParam();
        param.setCatId(catId);
        param.setP(currPage);
        param.setPn(pageNum);
        param.setTitle(keyWords);

        // If getParams throws, addDisposable is never reached: only the stack trace is printed, no
        // request is sent and the view gets no callback.
        try {
            Map<String, Object> paramInfo = getParams(param);
            addDisposable(mApiService.getSearchCourse(paramInfo), new BaseObserver(baseView) {

                @Override
                protected void onSuccess(Object data) {
                    baseView.onGetSearchCourseSuccess(data);
                }
            });

        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }

    }

    /**
     * Builds a fresh header on each call from fixed appid, platform and ver plus the current time
     * from Tools.getBeijingTime, signs those four entries and stores the sign in lower case. The
     * payload object goes under "Data" after signing, so the signature does not cover it.
     */
    protected Map<String, Object> getParams(Object object) throws AuthFailureError {
        Map<String, String> head = new HashMap<>();
        String time = Tools.getBeijingTime();
        head.put("appid", "100005");
        head.put("platform", "1");
        head.put("time", time);
        head.put("ver", "1.0");
        head.put("sign", Tools.sign(head).toLowerCase());

        Map<String, Object> map = new HashMap<>();
        map.putAll(head);
        map.put("Data", object);
        return map;
    }

}
