/*
 * Declares a catalog callback of type T and two room callbacks, each given a LiveRoomBean and the
 * isOpenVodDownload flag.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.module.course.model.LiveRoomBean;
import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ILiveTreeView<T> extends BaseView {
    void onGetLiveLessonCatalogSuccess(T t);

    void onGetZhiBoRoomSuccess(LiveRoomBean roomBean, boolean isOpenVodDownload);

    void onGetDianBoRoomSuccess(LiveRoomBean roomBean, boolean isOpenVodDownload);

}
