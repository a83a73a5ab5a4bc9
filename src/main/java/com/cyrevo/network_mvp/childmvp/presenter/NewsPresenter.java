/*
 * Lists, deletes and counts user messages, covering both ordinary messages and live-course
 * messages. Every call adds its fields to a fresh common-parameter map, signs it with Tools.sign,
 * then adds "sign" and subscribes with a BaseObserver whose success goes to a specific INewsView
 * method. getNews is the only call that also overrides failure and error handling.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsView;

import java.util.HashMap;

public class NewsPresenter extends BasePresenter<INewsView> {
    public NewsPresenter(INewsView view) {
        super(view);
    }

    /**
     * 获取消息
     *
     * @param typeId    消息类型ID
     * @param pageIndex 消息页码
     * @param pageSize  每页条数
     */
    public void getNews(String typeId, int pageIndex, int pageSize) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        commentParam.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        // appid and platform are fixed literals added before signing, so the signature covers them
        // like the paging fields.
        commentParam.put("appid", "100005");
        commentParam.put("platform", "2");
        commentParam.put("typeid", typeId);
        // Page index and size are sent as text under p and pn; page 2 with 20 per page sends p "2"
        // and pn "20".
        commentParam.put("p", String.valueOf(pageIndex));
        commentParam.put("pn", String.valueOf(pageSize));
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.getNews(commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetNewsSuccess(data);
            }

            @Override
            protected void onFailure(BaseModel baseBean) {
                // Keeps BaseObserver's own failure handling and then also passes the failed
                // response to the view.
                super.onFailure(baseBean);
                baseView.onGetNewsFailure(baseBean);
            }

            @Override
            protected void onError(String msg) {

            }
        });

    }

    //删除消息
    public void deleteNews(String newsId) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        commentParam.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        // newsId is sent as given under msgids; whatever the caller packs into that string is
        // signed and sent unchanged.
        commentParam.put("msgids", newsId);
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.deleteNews(commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onDeleteNewsSuccess(data);
            }
        });

    }

    //获取直播消息
    public void getCourseNews(String typeId, String PageIndex, String PageSize, String mobilesecret) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        commentParam.put("MsgType", typeId);
        commentParam.put("pageIndex", PageIndex);
        commentParam.put("pageSize", PageSize);
        commentParam.put("MsgProductType", "7");
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        // mobilesecret is passed straight to the API call and, like the literal "7", the user id
        // and the token, is not in the signed map.
        addDisposable(mApiService.getCourseNews(
                mobilesecret,
                "7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),
                commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetCourseNewsSuccess(data);
            }
        });

    }


    //未读消息数
    public void getUnReadNewsCount() {
        HashMap<String, String> map = (HashMap) CommentParamUtils.getCommentParam();
        map.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        String sign = Tools.sign(map);
        map.put("sign", sign);
        addDisposable(mApiService.getUnReadNewsCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Same request as MyFragmentPresenter.getUnReadNewsCount, answered through the
                // view's generic onSuccess.
                baseView.onSuccess(data);
            }
        });
    }

    ///直播消息
    public void getNewCourseNewsNumber() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        mHashMap.put("MsgProductType", "7");
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getNewCourseNewsNumber(
                "7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),
                mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Reports through onNewCourseNewsNumberSuccess, while the matching request in
                // MyFragmentPresenter uses newsCourseIsReadSuccess.
                baseView.onNewCourseNewsNumberSuccess(data);
            }
        });
    }

}
