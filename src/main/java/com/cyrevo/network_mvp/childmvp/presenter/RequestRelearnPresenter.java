/*
 * Fetches, polls and submits a course-package relearn request through the API service, reporting
 * each result to the IRequestRelearnView. Each method builds the base parameter map from a
 * NetBaseBean, adds packageId, signs the map with Tools.sign and stores the result under "sign".
 * It then passes that map, with the stored user id and access token, to addDisposable, whose
 * BaseObserver forwards the typed result to the view. The submit path also turns up to four image
 * files into multipart parts sent beside the signed map.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressListBean;
import com.cyrevo.network_mvp.childmvp.model.RelearnDataBean;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.IRequestRelearnView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：申请复学
 */
public class RequestRelearnPresenter extends BasePresenter<IRequestRelearnView> {
    public RequestRelearnPresenter(IRequestRelearnView baseView) {
        super(baseView);
    }

    /**
     * Signs the base parameters plus packageId; mobilesecret travels as a separate argument and is
     * not in the signed map. The cast in onSuccess assumes the service emits a RelearnDataBean;
     * any other type would throw ClassCastException.
     */
    public void  getRelearnData(String packageId,String mobilesecret) {

        Map<String, String> paramInfo = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean<>();
         paramInfo = netBaseBean.getBaseParam();
        paramInfo.put("packageId", packageId);
        String sign = Tools.sign(paramInfo);
        netBaseBean.setSign(sign);
        // The sign is put only after Tools.sign has run, so the map that was signed holds the base
        // fields and packageId but not the sign itself.
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getRelearnData(mobilesecret,"7",String.valueOf(UserSPF.getInstance().getUserId()),UserSPF.getInstance().getAccessToken(),paramInfo), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onGetMyRelearnData((RelearnDataBean)data);
            }
        });
    }


    /**
     * 获取复学进度
     */
    public void  getRelearnProgress(String packageId) {

        Map<String, String> paramInfo = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean<>();
        paramInfo = netBaseBean.getBaseParam();
        paramInfo.put("packageId", packageId);
        String sign = Tools.sign(paramInfo);
        netBaseBean.setSign(sign);
        paramInfo.put("sign", sign);
        // Signs the same way as getRelearnData but takes no mobilesecret argument; the result is
        // cast to ApprovalProgressListBean before it reaches the view.
        addDisposable(mApiService.getRelearnProgress("7",String.valueOf(UserSPF.getInstance().getUserId()),UserSPF.getInstance().getAccessToken(),paramInfo), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onGetRelearnProgressSuccess((ApprovalProgressListBean) data);
            }
        });
    }

    /**
     * 提交复学申请
     */
    public void  submitRelearnData(File ifrontfile, File ibackfile, File reportcardfile, File admissioncardfile,String packageId) {

        // Each of the four files is optional: a null file adds no part, so with all four null the
        // list is sent empty. Each present file is sent as image/jpg under its own form field with
        // its file name on disk, e.g. a front image named a.jpg becomes part identityCardA with
        // filename a.jpg.
        List<MultipartBody.Part> parts = new ArrayList<>();
        MultipartBody.Part identityCardA = null;
        if(ifrontfile!=null){
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), ifrontfile);
            identityCardA = MultipartBody.Part.createFormData("identityCardA", ifrontfile.getName(), requestBody);

            parts.add(identityCardA);
        }
        MultipartBody.Part identityCardB = null;
        if(ibackfile!=null){
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), ibackfile);
            identityCardB = MultipartBody.Part.createFormData("identityCardB", ibackfile.getName(), requestBody);
            parts.add(identityCardB);
        }

        MultipartBody.Part report_card = null;
        if(reportcardfile!=null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),reportcardfile);
             report_card = MultipartBody.Part.createFormData("reportCard", reportcardfile.getName(), requestBody);
            parts.add(report_card);
        }

        MultipartBody.Part admission_card = null;
        if(admissioncardfile!=null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),admissioncardfile);
            admission_card = MultipartBody.Part.createFormData("admissionCard", admissioncardfile.getName(), requestBody);
            parts.add(admission_card);
        }


        Map<String, String> paramInfo = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean<>();
        paramInfo = netBaseBean.getBaseParam();
        paramInfo.put("packageId", packageId);
        String sign = Tools.sign(paramInfo);
        netBaseBean.setSign(sign);
        paramInfo.put("sign", sign);
        // The signature covers only the base fields and packageId; the file parts are outside the
        // signed map.
        addDisposable(mApiService.submitRelearnData("7",String.valueOf(UserSPF.getInstance().getUserId()),UserSPF.getInstance().getAccessToken(),parts,paramInfo), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSubmitSuccess(data);
            }
        });
    }
}
