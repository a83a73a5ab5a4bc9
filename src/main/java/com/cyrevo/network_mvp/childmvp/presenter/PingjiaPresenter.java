/*
 * Builds and sends course comment requests: adding a comment, listing the comments for a course,
 * fetching report types, and liking or reporting a comment. Each public method fills a
 * PingjiaRequestParams with only the fields that call needs, taking the user id, name, avatar and
 * student number from UserSPF. It then passes the object to getParams, which wraps it with freshly
 * signed common parameters. The response goes to one IPingJiaView callback, in three cases after a
 * cast to the type that callback expects.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.os.Build;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.evaluate.model.PingjiaRequestParams;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IPingJiaView;

import java.util.HashMap;
import java.util.Map;

public class PingjiaPresenter extends BasePresenter<IPingJiaView> {
    public PingjiaPresenter(IPingJiaView baseView) {
        super(baseView);
    }

    // 添加评论
    public void addPingJia(int courseID, String courseName, int lessonID, String lessonName, int merchantID, String merchantCode, String content, int star) {
        PingjiaRequestParams requestParams = new PingjiaRequestParams();
        // The app id is parsed from the same literal that getParams sends as "appid", so the two
        // stay equal only if both are changed together.
        requestParams.setcAppID(Integer.valueOf("100005"));
        requestParams.setCourseID(courseID);
        requestParams.setCourseName(courseName);
        requestParams.setLessonID(lessonID);
        requestParams.setLessonName(lessonName);
        requestParams.setMerchantID(merchantID);
        requestParams.setMerchantCode(merchantCode);
        requestParams.setContent(content);
        requestParams.setStar(star);
        requestParams.setUserID(UserSPF.getInstance().getUserId());
        requestParams.setUserName(UserSPF.getInstance().getUserName());
        requestParams.setUserImage(UserSPF.getInstance().getAvatarUrl());
        requestParams.setStudentNo(UserSPF.getInstance().getStudentNo());
        // The device fields come from android.os.Build: the device name, the model and the OS
        // release string.
        requestParams.setFacility(Build.DEVICE);
        requestParams.setFacilityType(Build.MODEL);
        requestParams.setFacilityVer(Build.VERSION.RELEASE);

        Map<String, Object> params = getParams(requestParams);
        addDisposable(mApiService.addPingJia(params), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                // The cast throws ClassCastException if the observer delivers anything other than
                // a BaseModel; addLike and addReport cast to Boolean and Integer in the same way.
                baseView.onAddPingjiaSuccess((BaseModel) data);
            }
        });
    }

    // 获取评价列表
    public void getPingjiaList(int courseID, int pageNumber, int pageSize) {
        PingjiaRequestParams requestParams = new PingjiaRequestParams();
        requestParams.setcAppID(Integer.valueOf("100005"));
        requestParams.setCourseID(courseID);
        requestParams.setLessonID(0);
        requestParams.setUserID(UserSPF.getInstance().getUserId());
        requestParams.setPageNumber(pageNumber);
        // pageNumber and pageSize are passed through as given, with no range check here.
        requestParams.setPageSize(pageSize);

        Map<String, Object> params = getParams(requestParams);
        addDisposable(mApiService.getPingJiaList(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetPingjiaListSuccess(data);
            }
        });
    }

    // 获取举报类型
    public void getReportType() {
        // Passing null makes getParams leave out the "data" key, so this request carries only the
        // signed common parameters.
        Map<String, Object> params = getParams(null);
        addDisposable(mApiService.getPingjiaReportList(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetReportTypeSuccess(data);
            }
        });
    }

    // 点赞
    public void addLike(int pingjiaID) {
        PingjiaRequestParams requestParams = new PingjiaRequestParams();
        requestParams.setCommentID(pingjiaID);
        requestParams.setUserID(UserSPF.getInstance().getUserId());
        Map<String, Object> params = getParams(requestParams);
        addDisposable(mApiService.addPingjiaLike(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onAddLikeSuccess((Boolean) data);
            }
        });
    }

    // 举报
    public void addReport(int reportTypeId, int pingjiaID) {
        PingjiaRequestParams requestParams = new PingjiaRequestParams();
        requestParams.setCommentID(pingjiaID);
        requestParams.setBlameTypeID(reportTypeId);
        requestParams.setUserID(UserSPF.getInstance().getUserId());
        requestParams.setUserName(UserSPF.getInstance().getUserName());
        requestParams.setUserImage(UserSPF.getInstance().getAvatarUrl());
        requestParams.setStudentNo(UserSPF.getInstance().getStudentNo());
        Map<String, Object> params = getParams(requestParams);
        addDisposable(mApiService.addPingjiaReport(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onAddReportSuccess((Integer) data);
            }
        });
    }


    /**
     * 参数类
     */
    protected Map<String, Object> getParams(Object data) {
        // Only the four common fields are signed. The time is taken from Tools.getBeijingTime on
        // every call, so each request gets a new signature, and the output of Tools.sign is
        // lower-cased before it is stored.
        Map<String, String> baseMap = new HashMap<>();

        String time = Tools.getBeijingTime();
        baseMap.put("appid", "100005");
        baseMap.put("platform", "1");
        baseMap.put("time", time);
        baseMap.put("ver", "1.0");

        baseMap.put("sign", Tools.sign(baseMap).toLowerCase());

        Map<String, Object> map = new HashMap<>();
        // Copying into a Map<String, Object> lets the request object sit next to the string
        // fields. data is attached after signing, so it is never part of the signature.
        map.putAll(baseMap);

        if (data != null) {
            map.put("data", data);
        }

        return map;
    }
}
