/*
 * Sends profile edits and loads the lookup lists for the personal-data screen (target schools,
 * provinces, categories, majors, search results), reporting each result to its own IMySelfDataView
 * callback. Most calls sign a flat common-parameter map after adding their fields. updateNick and
 * both userUpdateInfo overloads sign only the public fields and send the edited values in a nested
 * "data" map that the signature does not cover. uploadAvatar sends the image as a multipart part
 * alongside a NetBaseBean-signed parameter map.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.IMySelfDataView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MySelfDataPresenter extends BasePresenter<IMySelfDataView> {
    public MySelfDataPresenter(IMySelfDataView view) {
        super(view);
    }

    public void uploadAvatar(File file, String userId) {
        //创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        //  MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file",
                file.getName(), requestFile);

        RequestBody id = RequestBody.create(
                MediaType.parse("multipart/form-data"), userId);
        Map<String, Object> map = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        HashMap<String, String> baseParam = (HashMap) netBaseBean.getBaseParam();
        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);
        baseParam.put("sign", sign);
        // The request carries fileBody plus the signed base parameters; the user id and token go
        // as separate arguments taken from UserSPF.
        addDisposable(mApiService.uploadAvatar("7", String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(), fileBody, baseParam), new BaseObserver(1, baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onAvatarLoadSuccess(data);
            }
        });
    }

    public void updateNick(String newNick) {
        Map<String, Object> map = new HashMap<>();
        // ver is set to "1.0" before signing, so the signature covers it; the nickname sits in the
        // nested data map and is not signed.
        Map<String, String> mapPublic = (HashMap) CommentParamUtils.getCommentParam();
        mapPublic.put("ver", "1.0");
        mapPublic.put("sign", Tools.sign(mapPublic));
        Map<String, Object> mapData = new HashMap<>();
        // SaveType "1" goes with SaveValue in the data map; the body is the public fields, flat at
        // the top level, plus this map under "data".
        mapData.put("SaveValue", newNick);
        mapData.put("SaveType", "1");
        map.putAll(mapPublic);
        map.put("data", mapData);
        addDisposable(mApiService.updateUserInfo("7",
                String.valueOf(UserSPF.getInstance().getUserId()),
                UserSPF.getInstance().getAccessToken(), map), new BaseObserver(1, baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onUpdateNickSuccess(data);
            }
        });
    }

    public void getTargetSchool() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getTargetUniversity(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetUniversitySuccess(data);
            }
        });
    }

    public void getProvinces() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        // This observer is built with an extra true flag, as in both userUpdateInfo overloads,
        // unlike the other lookups here.
        addDisposable(mApiService.getProvinces(mHashMap), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetProvincesSuccess(data);
            }
        });
    }

    public void getTargetCategory() {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getTargetCategory(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetCategorySuccess(data);
            }
        });
    }

    public void getTargetProfession(String catid, String acaid) {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        mHashMap.put("catid", catid);
        mHashMap.put("acaid", acaid);
        // Both ids are added before signing, so the signature covers both.
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.getTargetProfession(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetProfessionSuccess(data);
            }
        });
    }

    /**
     * 获取搜索专业
     *
     * @param keywords
     */
    public void getSearchProfession(String keywords) {
        HashMap<String, String> commentParam = (HashMap) CommentParamUtils.getCommentParam();
        // The raw keyword text goes under "q" and is signed with the rest.
        commentParam.put("q", keywords);
        String sign = Tools.sign(commentParam);
        commentParam.put("sign", sign);
        addDisposable(mApiService.getSearchProfession(commentParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSearchSuccess(data);
            }
        });
    }

    public void submitInfo(String exam_time,
                           String aim_school_id,
                           String aim_major,
                           String aim_school,
                           String aim_major_name) {
        HashMap<String, String> mHashMap = (HashMap) CommentParamUtils.getCommentParam();
        // All five target fields and the stored user id are signed together, so each must be in
        // the map before Tools.sign runs.
        mHashMap.put("userid", UserSPF.getInstance().getUserId() + "");
        mHashMap.put("exam_time", exam_time);
        mHashMap.put("aim_school_id", aim_school_id);
        mHashMap.put("aim_major", aim_major);
        mHashMap.put("aim_school", aim_school);
        mHashMap.put("aim_major_name", aim_major_name);
        String sign = Tools.sign(mHashMap);
        mHashMap.put("sign", sign);
        addDisposable(mApiService.submitInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubmitInfoSuccess(data);
            }
        });
    }

    /**
     * Sends only the fields that belong to the section chosen by type and ignores every other
     * argument: type 5 sends data {gender}, and type 6 sends the province and city ids and names.
     * Any type other than 1, 4, 5, 6, 7 or 9 sends an empty data map. The type is handed back to
     * onUserUpdateInfoSuccess so the view knows which section changed.
     */
    public void userUpdateInfo(int type, int examYear, String aimSchoolId, String aimSchoolName, String aimSchoolMajorId, int aimMajorId, String aimMajorName,
                               String name, int gender, int provinceId, String provinceName,
                               int cityId, String cityName,
                               int status, int schoolId, String schoolName, int grade, int majorId, String majorName) {
        Map<String, Object> map = new HashMap<>();
        // Public fields come from the two-argument getCommentParam with "5" and "4.0". They are
        // signed before the data map is built, so none of the edited values are covered by the
        // signature.
        Map<String, String> mapPublic = (HashMap) CommentParamUtils.getCommentParam("5", "4.0");
        mapPublic.put("sign", Tools.sign(mapPublic));
        Map<String, Object> mapData = new HashMap<>();
        if (type == 1) {
            mapData.put("examYear", examYear);
            mapData.put("aimSchoolId", aimSchoolId);
            mapData.put("aimSchoolName", aimSchoolName);
            mapData.put("aimSchoolMajorId", aimSchoolMajorId);
            mapData.put("aimMajorId", aimMajorId);
            mapData.put("aimMajorName", aimMajorName);
        } else if (type == 4) {
            // Only the name goes through Des3Utils.desEncryption before sending; the school and
            // major fields are sent as given.
            mapData.put("name", Des3Utils.desEncryption(name));
            mapData.put("schoolId", schoolId);
            mapData.put("schoolName", schoolName);
            mapData.put("majorId", majorId);
            mapData.put("majorName", majorName);
        } else if (type == 5) {
            mapData.put("gender", gender);
        } else if (type == 6) {
            mapData.put("provinceId", provinceId);
            mapData.put("provinceName", provinceName);
            mapData.put("cityId", cityId);
            mapData.put("cityName", cityName);
        } else if (type == 7) {
            mapData.put("status", status);
        } else if (type == 9) {
            mapData.put("grade", grade);
        }
        // The public fields are copied flat into the body, and the per-type values are nested
        // under "data".
        map.putAll(mapPublic);
        map.put("data", mapData);
        addDisposable(mApiService.userUpdateInfo(String.valueOf(UserSPF.getInstance().getUserId()), map), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {

                baseView.onUserUpdateInfoSuccess(type, data);
            }
        });
    }

    /**
     * Same request as the typed overload, but the caller supplies the data map directly. The
     * caller gets the map back in the success callback to match the response to its edits.
     */
    public void userUpdateInfo(Map<String, Object> params) {
        HashMap<String, String> mapPublic = (HashMap) CommentParamUtils.getCommentParam("5", "4.0");
        mapPublic.put("sign", Tools.sign(mapPublic));
        // The HashMap copy constructor widens the signed String map to Object values, so the
        // nested params map can be added under "data".
        Map<String, Object> map = new HashMap<>(mapPublic);
        map.put("data", params);
        addDisposable(mApiService.userUpdateInfo(String.valueOf(UserSPF.getInstance().getUserId()), map), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onUserUpdateInfoSuccess(params, data);
            }
        });
    }
}
