/*
 * Loads one message's detail and marks messages as read, with separate calls for ordinary messages
 * and live-course messages. Each call adds its ids to the common parameters before signing and
 * reports to a distinct INewsDetailView callback.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsDetailView;

import java.util.HashMap;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView view) {
        super(view);
    }

    /**
     * 获取消息详情
     *
     * @param newsId 消息ID
     */
    public void getNewsDetail(String newsId) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        // The message id and the stored user id are added before signing, so the signature covers
        // both.
        commentParam.put("id", newsId);
        commentParam.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.getNewsDetail(commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.getNewsDetailSuccess(data);
            }
        });
    }

    //更新消息状态（已读）
    public void newsIsRead(String newsId, String newsTypeId) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        // Ordinary messages are marked read by msgid plus typeid, both signed with the user id;
        // live-course messages go through updateCourseNews instead.
        commentParam.put("msgid", newsId);
        commentParam.put("typeid", newsTypeId);
        commentParam.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.newsIsRead(commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.newsIsReadSuccess(data);
            }
        });
    }

    //更新直播消息状态（已读）
    public void updateCourseNews(String MsgID) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        // Only MsgID is added to the signed map; the literal "7", the user id and the access token
        // travel as separate arguments and are not part of the signature.
        commentParam.put("MsgID", MsgID);
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.updateCourseNews(
                "7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),
                commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Reports through newsCourseIsReadSuccess rather than newsIsReadSuccess, so the
                // view can tell the two read updates apart.
                baseView.newsCourseIsReadSuccess(data);
            }
        });
    }


}
