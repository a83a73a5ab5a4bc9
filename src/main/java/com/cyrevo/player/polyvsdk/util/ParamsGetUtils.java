/*
 * Fetches encrypted player account parameters for one user through VideoParamPresenter, which
 * answers through the IVideoParamView callbacks. The shared instance keeps the last activity for
 * toasts, plus the type, user and forPlay flag of the latest request. A reply is therefore handled
 * with whatever request was made last. A successful reply is decrypted into ParamsInitBean, stored
 * in UserSPF or on MyApp according to type, and announced on the default EventBus; failures only
 * show a toast.
 */
package com.cyrevo.player.polyvsdk.util;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.module.course.model.EBCCPlayerResult;
import com.cyrevo.module.course.model.EBPolyvDownloadInitResult;
import com.cyrevo.module.course.model.EBPolyvPlayerResult;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.VideoParamsEntity;
import com.cyrevo.network_mvp.childmvp.presenter.VideoParamPresenter;
import com.cyrevo.network_mvp.childmvp.view.IVideoParamView;
import com.cyrevo.player.ParamsInitBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * 向服务端获取播放器账号参数（CC 录播 1、保利威录播 2、保利威直播 3），保存后通过 EventBus 通知调用方
 */
public class ParamsGetUtils implements IVideoParamView {
    private static ParamsGetUtils instance;
    private Activity activity;
    private int type;
    private String userId;
    private boolean forPlay;

    private ParamsGetUtils() {
    }

    public static synchronized ParamsGetUtils getInstance(Activity activity) {
        if (instance == null) instance = new ParamsGetUtils();
        // Each call replaces the activity, so toasts go to the most recent caller's page.
        instance.activity = activity;
        return instance;
    }

    /** 下载用的参数，结果为 EBPolyvDownloadInitResult */
    public void getParams(String cAppId, int type, String merchantCode, String userId) {
        getParams(cAppId, type, merchantCode, userId, false);
    }

    public void getParams(String cAppId, int type, String merchantCode, String userId, boolean forPlay) {
        this.type = type;
        this.userId = userId;
        this.forPlay = forPlay;
        // Only one user id is sent, and only the first returned entry is used.
        new VideoParamPresenter(this).getVideoParams(cAppId, merchantCode, Collections.singletonList(userId));
    }

    @Override
    public void onGetParamSuccess(List<VideoParamsEntity> videoParams) {
        if (videoParams == null || videoParams.isEmpty()) {
            showError("未获取到播放参数");
            return;
        }
        ParamsInitBean bean;
        try {
            // A throw during decryption and a null from Gson both end in the parse-failure toast.
            String json = Des3Utils.des3DecodeCBC(videoParams.get(0).getVCParams(), "YOUR_DES3_KEY",
                    "YOUR_DES3_IV_SOURCE_PLACEHOLDER0".substring(24));
            bean = new Gson().fromJson(json, ParamsInitBean.class);
        } catch (Exception e) {
            bean = null;
        }
        if (bean == null) {
            showError("播放参数解析失败");
            return;
        }
        EventBus bus = EventBus.getDefault();
        // Type 1 stores the replay secret key under userId and posts EBCCPlayerResult only when
        // forPlay is set. Type 3 stores "appId,secret" and always posts a string event. Every
        // other type takes the Polyv replay branch.
        if (type == 1) {
            UserSPF.getInstance().setPlayerParams(userId, bean.getReplay_SecretKey());
            if (forPlay) bus.post(new EBCCPlayerResult(true));
        } else if (type == 3) {
            UserSPF.getInstance().setPlayerParams(userId, bean.getLive_AppID() + "," + bean.getLive_AppSecret());
            bus.post("EB_POLYV_LIVEPARAMS_RESULT");
        } else {
            // Falls back to the requesting userId when the reply has none. The bean is then kept
            // on MyApp before the play or download event is posted.
            if (bean.getReplay_User_ID() == null) bean.setReplay_User_ID(userId);
            MyApp.getInstance().setMoreAccount_initBean(bean);
            bus.post(forPlay ? new EBPolyvPlayerResult(true) : new EBPolyvDownloadInitResult(bean));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // Skipped when there is no activity or it is finishing, so late replies don't toast on a
        // closing page.
        if (activity != null && !activity.isFinishing()) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void showFailureDialog(int resultCode, String msg) {
        showError(msg);
    }

    @Override
    public void onFailure(BaseModel result) {
        // A null result falls back to a generic message.
        showError(result == null ? "获取播放参数失败" : result.getMsg());
    }
}
