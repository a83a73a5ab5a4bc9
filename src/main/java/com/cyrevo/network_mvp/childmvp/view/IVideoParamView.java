/*
 * View contract that receives the fetched list of video parameter entities once the request
 * succeeds.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.VideoParamsEntity;

import java.util.List;

public interface IVideoParamView extends BaseView {
    void onGetParamSuccess(List<VideoParamsEntity> videoParams);
}
