/*
 * Requests video parameters for a list of user ids and returns them to the view as a List. The
 * caller's values are wrapped in a RequestInitParams. getParams places that object under "data"
 * next to a signed set of fixed client fields, and the resulting map is the argument to
 * getVideoParams.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.RequestInitParams;
import com.cyrevo.network_mvp.childmvp.view.IVideoParamView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoParamPresenter extends BasePresenter<IVideoParamView> {
    public VideoParamPresenter(IVideoParamView baseView) {
        super(baseView);
    }

    public void getVideoParams(String cAppID,String merchantCode,List<String> userIDs) {

        RequestInitParams initParams = new RequestInitParams();
        initParams.setMerchantCode(merchantCode);
        initParams.setcAppID(cAppID);
        initParams.setUserIDs(userIDs);

        // The RequestInitParams object is stored as is under "data", not flattened into string
        // fields.
        Map<String, Object> param = getParams(initParams);

        addDisposable(mApiService.getVideoParams(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                // The response is cast to a raw List, so a response that is not a List throws
                // ClassCastException here.
                VideoParamPresenter.this.baseView.onGetParamSuccess((List) data);
            }
        });
    }

    // Signed common request fields, with the payload under "data" when given
    protected Map<String, Object> getParams(Object data) {
        Map<String, String> params = new HashMap<>();
        // The time comes from Tools.getBeijingTime and is part of the signed fields, so each call
        // can produce a different sign.
        String time = Tools.getBeijingTime();
        params.put("appid", "100005");
        params.put("platform", "1");
        params.put("time",time);
        params.put("ver", "1.0");

        // The sign is computed over the four fields above only and lowercased. The payload is
        // added to a separate map afterwards, so it is never part of the signature.
        params.put("sign", Tools.sign(params).toLowerCase());

        Map<String, Object> params2 = new HashMap<>();
        params2.putAll(params);
        // When data is null, the "data" key is left out entirely instead of being set to null.
        if (data != null) {
            params2.put("data", data);
        }

        return params2;
    }
}
