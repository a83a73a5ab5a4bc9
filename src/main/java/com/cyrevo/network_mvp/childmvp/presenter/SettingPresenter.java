/*
 * Handles logout, the version check and an account-appeal submission for the ISettingView. Each
 * method builds a common parameter map, signs it with Tools.sign, appends the sign and hands the
 * request to addDisposable, whose BaseObserver calls the matching view method with the raw result.
 * Fields added after signing, such as AppType or the nested data map, fall outside the signature.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.ISettingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：设置
 */
public class SettingPresenter extends BasePresenter<ISettingView> {
    public SettingPresenter(ISettingView baseView) {
        super(baseView);
    }

    /**
     * 退出登录
     */
    public void logout() {
        Map params = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean<>();
        // Only the base fields from NetBaseBean are signed; the user id and access token go as
        // separate arguments. This observer uses the BaseObserver(1, baseView) form, unlike the
        // others here.
        params = netBaseBean.getBaseParam();
        String sign = Tools.sign(params);
        netBaseBean.setSign(sign);
        params.put("sign", sign);
        addDisposable(mApiService.quitLogout("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), params), new BaseObserver(1, baseView) {

            @Override
            protected void onSuccess(Object data) {

                baseView.onExitSuccess(data);
            }
        });
    }


    /**
     * 检查版本更新
     */
    public void checkVersion() {
        Map<String, String> paramInfo = (Map<String, String>) CommentParamUtils.getCommentParam();
        // ver is added only when missing, and before signing, so a map without it is signed with
        // ver 1.0. AppType is put after signing and is not signed.
        if (!paramInfo.containsKey("ver")) {
            paramInfo.put("ver", "1.0");
        }
        String sign = Tools.sign(paramInfo);
        paramInfo.put("sign", sign);
        paramInfo.put("AppType",""+1);
        addDisposable(mApiService.checkVersion( paramInfo), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onCheckVersionSuccess(data);
            }
        });
    }

    /**
     * 请求封号接口
     *
     * @param studentno       学生编号  —非KYindex-key
     * @param applycontents   申请内容
     * @param username        用户名
     * @param oldcontents     原始内容
     * @param applyreasontype 申请原因类型：1=申请解封，2=手机号码错误，3=微信、QQ错误，4=其它
     * @param remark          字面备注(applyreasontype为4时，申请原因备注)
     */
    public void requestSubmitResaon(String studentno, String applycontents, String username, String oldcontents, int applyreasontype, String remark) {
        Map<String, Object> paramInfoTotal = new HashMap<>();
        Map<String, String> paramInfo = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(paramInfo);
        paramInfo.put("sign", sign);

        // The appeal body is a nested map sent under "data"; the signature covers only the common
        // fields in paramInfo.
        Map<String, Object> paramInfoContent = new HashMap<>();
        paramInfoContent.put("studentno", studentno);
        paramInfoContent.put("applycontents", applycontents);
        paramInfoContent.put("username", username);
        paramInfoContent.put("oldcontents", oldcontents);
        paramInfoContent.put("applytype", 1);
        paramInfoContent.put("platformid", 1);
        paramInfoContent.put("applyappid", 100005);
        paramInfoContent.put("applyreasontype", applyreasontype);
        // remark is sent only for reason type 4; for types 1 to 3 it is dropped even when
        // non-null.
        if (applyreasontype == 4) {
            paramInfoContent.put("remark", remark);
        }

        paramInfoTotal.putAll(paramInfo);
        paramInfoTotal.put("data", paramInfoContent);
        addDisposable(mApiService.requestSubmitResaon(paramInfoTotal), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onRequestSubmitResaonSuccess(data);
            }
        });
    }
}
