/*
 * Declares callbacks for a catalog list of MyClassCatalogData and for two room lookups; each room
 * lookup passes a RoomBean together with the isOpenVodDownload flag.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.module.course.model.MyClassCatalogData;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.List;

public interface IMyClassCatalogView extends BaseView {
    void onGetDianBoRoomSuccess(RoomBean roomBean, boolean isOpenVodDownload);

    void onGetZhiBoRoomSuccess(RoomBean roomBean, boolean isOpenVodDownload);

    void onGetCatalogSuccess(List<MyClassCatalogData> datas);
}
