/*
 * Loads material lists for the view with two paging styles: getServerData pages by index and size,
 * and getLiveMaterialData pages by a last id with a fixed page of four. Both add their paging
 * fields before signing the common parameters. Both report to the same onSuccess callback, so the
 * view cannot tell the two responses apart by callback.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.MyMaterialView;

import java.util.HashMap;

public class MyMaterialPresenter extends BasePresenter<MyMaterialView> {
    public MyMaterialPresenter(MyMaterialView view) {
        super(view);
    }

    public void getServerData(String PageIndex, String PageSize) {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        mHashMap.put("PageIndex", PageIndex);
        mHashMap.put("PageSize", PageSize);
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getServerData("7", String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(), mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSuccess(data);
            }
        });
    }

    //直播资料
    public void getLiveMaterialData(int lastId) {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        // lastId is turned into text, so 25 sends LastId "25"; PageSize is fixed at "4" and the
        // caller cannot change it.
        mHashMap.put("LastId", lastId + "");
        mHashMap.put("PageSize", "4");
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getLiveMaterialData("7", String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(), mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSuccess(data);
            }
        });

    }
}
