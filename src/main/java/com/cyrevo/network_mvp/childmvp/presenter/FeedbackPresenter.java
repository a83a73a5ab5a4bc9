/*
 * Loads feedback categories, submits feedback and uploads an image for IFeedbackView. postFeedback
 * builds a nested body: the signed common parameters sit at the top level and the feedback fields
 * sit under "Data". Only the common map is signed, so nothing under "Data" feeds the signature.
 * uploadImg sends signed parameters together with an optional multipart file. The submit and
 * upload observers pass true as a second argument, which the category fetch does not.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IFeedbackView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {

    public FeedbackPresenter(IFeedbackView baseView) {
        super(baseView);
    }

    /**
     * 反馈类别
     */
    public void getFeedbackCategory() {

        // Category lookup sends no parameters and no signature.
        addDisposable(mApiService.getFeedbackCategory(), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetFeedbackCategorySuccess(data);
            }
        });
    }

    /**
     * 反馈提交
     *
     * @param imgUrl          图片路径
     * @param feedbackType    反馈类别
     * @param feedbackContent 反馈内容
     * @param contactWay      联系方式
     */
    public void postFeedback(Context context, String imgUrl, String feedbackType, String feedbackContent, String contactWay) {
        Map<String, Object> paramMain = new HashMap<>();
        // The common map is signed right away because no other key is added to it; the feedback
        // fields go into paramSecond instead.
        Map<String, String> param = CommentParamUtils.getCommentParam("2", "1.0");
        String sign = Tools.sign(param);
        param.put("sign", sign);
        Map<String, Object> paramSecond = new HashMap<>();

        // A logged-in user is identified by user id, anyone else by the device number from
        // Tools.getIMEI, so the body carries exactly one of the two keys.
        if (UserSPF.getInstance().isLogin()) {
            paramSecond.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        } else {
            paramSecond.put("devicenumber", Tools.getIMEI(context));
        }

        paramSecond.put("type", feedbackType);

        // TextUtils.isEmpty covers both null and "", so no attachment key is sent in either case.
        if (!TextUtils.isEmpty(imgUrl)) {
            paramSecond.put("attachment", imgUrl);
        }

        // Email is tested first, then phone. Contact text that matches neither, e.g. "abc", is
        // dropped and sends neither key.
        if (com.cyrevo.commonlibrary.util.Tools.validateEmail(contactWay)) {
            paramSecond.put("email", contactWay);
        } else if (com.cyrevo.commonlibrary.util.Tools.validatePhone(contactWay)) {
            paramSecond.put("tel", contactWay);
        }

        paramSecond.put("content", feedbackContent);

        // putAll copies the signed keys, including "sign", to the top level next to the nested
        // "Data" map.
        paramMain.putAll(param);
        paramMain.put("Data", paramSecond);

        addDisposable(mApiService.postFeedback(paramMain), new BaseObserver(baseView, true) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onPostFeedbackSuccess(data);
            }
        });

    }

    public void uploadImg(File file) {
        Map<String, String> param = CommentParamUtils.getCommentParam("2", "1.0");

        String encryption = Tools.sign(param);
        param.put("sign", encryption);

        // part stays null when no file is given, and that null is passed to uploadImg.
        MultipartBody.Part part = null;
        if (file != null) {
            // The media type is always image/png, whatever the file's real format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The form field is "file" and the filename comes from File.getName().
            part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }

        addDisposable(mApiService.uploadImg(param, part), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onUploadImgSuccess(data);
            }
        });
    }
}
