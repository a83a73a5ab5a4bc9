/*
 * Sends the requests the IPerfectDataView screen needs: target universities, categories and
 * professions, profession search, submitting the chosen exam time, school and major, login, user
 * info, and category, subject and major lists. Every method follows one path: take a fresh base
 * parameter map, add its own fields, add a "sign" entry, then pass the mApiService observable to
 * addDisposable with a BaseObserver whose onSuccess forwards the raw response to one view
 * callback. The only shared state is baseView and mApiService from BasePresenter, and the requests
 * can be issued in any order.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.app.Activity;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.IPerfectDataView;

import java.util.HashMap;
import java.util.Map;

public class PerfectDataPresenter extends BasePresenter<IPerfectDataView> {

    public PerfectDataPresenter(IPerfectDataView baseView) {
        super(baseView);
    }

    public void getTargetSchool() {
        // The cast assumes getCommentParam returns a HashMap; any other Map type would throw
        // ClassCastException here and at every similar cast below.
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getTargetUniversity(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetUniversitySuccess(data);
            }
        });
    }

    public void getTargetCategory() {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getTargetCategory(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetCategorySuccess(data);
            }
        });
    }

    public void getTargetProfession(String catid, String acaid) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap.put("catid", catid);
        paramMap.put("acaid", acaid);
        // catid and acaid are already in the map when the signature is computed, so the signature
        // covers them together with the common parameters.
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getTargetProfession(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetProfessionSuccess(data);
            }

            // This empty override replaces BaseObserver's error handling for this request, so a
            // failure leads to no view callback.
            @Override
            protected void onError(String msg) {

            }
        });
    }

    public void getSearchProfession(String key) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap.put("q", key);
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getSearchProfession(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSearchSuccess(data);
            }

            // As in getTargetProfession, a failed search leads to no view callback.
            @Override
            protected void onError(String msg) {

            }
        });
    }

    public void submitInfo(String kaoyan_time, String aim_school_id, String acaid, String aim_school_name, String major_name) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap.put("userid", UserSPF.getInstance().getUserId() + "");
        paramMap.put("exam_time", kaoyan_time);
        paramMap.put("aim_school_id", aim_school_id);
        // The acaid argument is sent under the key "aim_major", and the school and major display
        // names are sent alongside their ids.
        paramMap.put("aim_major", acaid);
        paramMap.put("aim_school", aim_school_name);
        paramMap.put("aim_major_name", major_name);
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.submitInfo(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubmitInfoSuccess(data);
            }
        });
    }

    /**
     * The login body has two levels: the signed common parameters, with ver set to "4.0", at the
     * top, and a nested "data" map holding the credentials and device details. Only the top-level
     * entries are signed, because the nested map is added after Tools.sign has run.
     */
    public void getLoginRequest(Activity activity, String username, String password) {
        Map<String, Object> paramMap = new HashMap<>();
        HashMap<String, String> paramMap1 = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        paramMap1.put("ver", "4.0");
        paramMap1.put("sign", Tools.sign(paramMap1));
        Map<String, String> data = new HashMap<>();
        // The account goes through Des3Utils.desEncryption and the password through
        // Tools.encodeMD5, so neither is sent as typed.
        data.put("Account", Des3Utils.desEncryption(username));
        data.put("Password", Tools.encodeMD5(password));
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("AppVersionCode", Tools.getVersionName(activity));

        paramMap.putAll(paramMap1);
        paramMap.put("data", data);
        addDisposable(mApiService.getLoginRequset("7", paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onLoginSuccess(data);
            }
        });
    }

    public void getUserInfo() {
        HashMap<String, String> paramsMap = new HashMap<>(); // 参数类
        NetBaseBean bean = new NetBaseBean();
        paramsMap = (HashMap<String, String>) bean.getBaseParam(); // 参数类包含基础参数，获取基础参数
        String sign = Tools.sign(paramsMap); // 签名
        bean.setSign(sign);
        paramsMap.put("sign", sign);
        // The user id and access token from UserSPF are passed as separate arguments rather than
        // inside the signed map.
        addDisposable(mApiService.getUserInfo("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(),
                paramsMap),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object data) {
                        baseView.onGetInfoSuccess(data);
                    }
                });
    }

    public void getCategory() {
        // The category, subject and major-list calls start from getParamInfo instead, sign with
        // Tools.signInfo, and use the BaseObserver constructor with true as its second argument.
        HashMap<String, String> map = (HashMap<String, String>) CommentParamUtils.getParamInfo();
        map.put("sign", Tools.signInfo(map));
        addDisposable(mApiService.getCategory(map), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onCategorySuccess(data);
            }
        });
    }

    public void getSubject(String id, String typeId) {
        HashMap<String, String> map = (HashMap<String, String>) CommentParamUtils.getParamInfo();
        // The signature is computed before catId and acaid are added, so these two fields are not
        // part of the signed input. Moving the puts above this line would change the sign value
        // that is sent.
        map.put("sign", Tools.signInfo(map));
        map.put("catId", id);
        map.put("acaid", typeId);
        addDisposable(mApiService.getSubject(map), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubjectSuccess(data);
            }
        });
    }

    public void getMajorList(String catId, String typeId, String subjectId) {
        HashMap<String, String> map = (HashMap<String, String>) CommentParamUtils.getParamInfo();
        map.put("sign", Tools.signInfo(map));
        map.put("catId", catId);
        map.put("typeId", typeId);
        map.put("subjectId", subjectId);
        // Paging is fixed at page 1 with 100 entries, so one call asks for at most the first 100
        // majors.
        map.put("page", "1");
        map.put("pageSize", "100");
        addDisposable(mApiService.getMajorList(map), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                // subjectId is captured from the argument and returned with the result, so the
                // view can tell which subject's list arrived when several requests overlap.
                baseView.onMajorListSuccess(data, subjectId);
            }
        });
    }

}
