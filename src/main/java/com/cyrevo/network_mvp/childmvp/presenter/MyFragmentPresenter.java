/*
 * Builds signed parameter maps for the "my" screen's requests and passes each result to a distinct
 * IMyFragmentView method. Each method takes a fresh parameter map, adds its request fields, signs
 * the map, then puts the signature under "sign" and subscribes through addDisposable with a
 * BaseObserver bound to the view. getSubjects and getZhuanTiShare use the TiKu parameter set with
 * Tools.signTiKu, and the rest use Tools.sign.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.IMyFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MyFragmentPresenter extends BasePresenter<IMyFragmentView> {
    public MyFragmentPresenter(IMyFragmentView view) {
        super(view);
    }

    /**
     * 未读消息数
     */
    public void getUnReadNewsCount() {
        // The raw cast assumes getCommentParam returns a HashMap; any other Map type would throw
        // ClassCastException here.
        HashMap<String, String> map = (HashMap) CommentParamUtils.getCommentParam();
        map.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        // Signing runs after all fields are added and before "sign" itself is put, so the
        // signature covers userid but not itself; a field added after this line would travel
        // unsigned.
        String sign = Tools.sign(map);
        map.put("sign", sign);
        addDisposable(mApiService.getUnReadNewsCount(map), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSuccess(data);
            }
        });
    }

    //直播消息接口
    public void getNewCourseNewsNumber() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        mHashMap.put("MsgProductType", "7");
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        // The literal "7", the user id and the access token go as separate arguments rather than
        // map entries, so only MsgProductType and the common fields are signed.
        addDisposable(mApiService.getNewCourseNewsNumber(
                "7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),
                mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.newsCourseIsReadSuccess(data);
            }
        });
    }

    //获取考试科目
    public void getSubjects() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParamTiKu();
        mHashMap.put("productid", "3");
        String sign = Tools.signTiKu(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getSubjectsNew(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubjectSuccess(data);
            }
        });
    }

    public void getZhuanTiShare() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParamTiKu();
        // Appending "" turns the stored subject into text, so productid follows whatever subject
        // the user last saved.
        mHashMap.put("productid", UserSPF.getInstance().getTikuSubject() + "");
        mHashMap.put("id", "0");
        String sign = Tools.signTiKu(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getZhuanTiShare(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetZhuanTiSuccess(data);
            }
        });
    }

    public void getUserInfoNew() {
        Map<String, Object> map = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        // Parameters here come from NetBaseBean rather than CommentParamUtils; the signature is
        // stored on the bean and also put into the map that is actually sent.
        HashMap<String, String> baseParam = (HashMap) netBaseBean.getBaseParam();
        baseParam.put("ver", "4.0");
        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);
        baseParam.put("sign", sign);
        addDisposable(mApiService.getUserInfoNew("7", String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(1, baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetAccountInfoSuccess(data);
            }
        });
    }
}
