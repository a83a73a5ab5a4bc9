/*
 * Fetches a live lesson catalog and the DianBo and ZhiBo room data for a lesson, and reports each
 * result to an ILiveTreeView. The catalog request signs a parameter map and sends the stored user
 * id and token. The room requests wrap a VideoRequestParams body under "data", beside common
 * parameters signed by getParams. Room results are cast to LiveRoomBean and passed on together
 * with the caller's isPlayerOrDownload flag.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.model.LiveRoomBean;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.VideoRequestParams;
import com.cyrevo.network_mvp.childmvp.view.ILiveTreeView;

import java.util.HashMap;
import java.util.Map;

public class LiveTreePresenter extends BasePresenter<ILiveTreeView> {

    public LiveTreePresenter(ILiveTreeView mView) {
        super(mView);
    }

    /**
     * Same request and keys as LiveDataPresenter.getLiveLessonCatalog, reported to this
     * presenter's view.
     */
    public void getLiveLessonCatalog(String mId) {

        HashMap<String, String> paramWenDuWang =
                (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramWenDuWang.put("Id", mId + "");
        paramWenDuWang.put("sign", Tools.sign(paramWenDuWang));

        addDisposable(mApiService.getLiveLessonCatalog("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),paramWenDuWang),
                new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object bean) {
                baseView.onGetLiveLessonCatalogSuccess(bean);

            }
        });

    }


    /**
     * isPlayerOrDownload is final so that the anonymous observer can capture it and hand it back
     * unchanged with the room.
     */
    public void getLiveDianBoRoom(long courseId, int lessonID ,final boolean isPlayerOrDownload) {

        VideoRequestParams body = new VideoRequestParams();

        body.setAppID("100011");
        body.setCourseID(courseId);
        body.setLessonID(lessonID);
        body.setUserID(UserSPF.getInstance().getUserId()+"");

        Map<String, Object> paramsVideo = getParams(body);

        addDisposable(mApiService.getLiveDianBoRoom(paramsVideo),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // The cast assumes the response is a LiveRoomBean; any other type throws
                        // ClassCastException in onSuccess, and the view gets no callback.
                        baseView.onGetDianBoRoomSuccess((LiveRoomBean)bean,isPlayerOrDownload);

                    }
                });

    }

    /**
     * Builds the same body and parameters as getLiveDianBoRoom, sends them to getLiveZhiBoRoom and
     * reports through onGetZhiBoRoomSuccess.
     */
    public void getLiveZhiBoRoom(long courseId, int lessonID ,final boolean isPlayerOrDownload) {

        VideoRequestParams body = new VideoRequestParams();

        body.setAppID("100011");
        body.setCourseID(courseId);
        body.setLessonID(lessonID);
        body.setUserID(UserSPF.getInstance().getUserId()+"");

        Map<String, Object> paramsVideo = getParams(body);

        addDisposable(mApiService.getLiveZhiBoRoom(paramsVideo),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetZhiBoRoomSuccess((LiveRoomBean)bean,isPlayerOrDownload);

                    }
                });

    }

    // Signed common parameters plus the optional body under "data"
    protected Map<String, Object> getParams(Object bodyData){
        Map<String, String> commonParams = new HashMap<>();
        String beijingTime =  Tools.getBeijingTime();
        commonParams.put("appid", "100005");
        commonParams.put("platform", "1");
        commonParams.put("time", beijingTime);
        commonParams.put("ver", "1.0");
        // As in LiveDataPresenter.getParams, the sign covers only appid, platform, time and ver,
        // and the body is added after it, unsigned.
        commonParams.put("sign", Tools.sign(commonParams).toLowerCase());

        Map<String, Object> allParams = new HashMap<>();
        allParams.putAll(commonParams);
        if (bodyData != null) {
            allParams.put("data", bodyData);
        }
        return allParams;
    }


}
