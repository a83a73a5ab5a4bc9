/*
 * Builds and sends the account requests behind login, registration, password change or reset,
 * phone binding and third-party sign-in, and passes each successful reply to the matching
 * ILoginView callback. Each method takes a common parameter map, adds a ver value, signs it with
 * Tools.sign, and then either nests a separate data map beside it or copies fields into a
 * RegisterParam. It then hands the mApiService call and a BaseObserver to addDisposable. The
 * presenter keeps no state of its own: the view and API service come from BasePresenter, and
 * authenticated calls read the user id and access token from UserSPF at the moment they run.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.NetWorkUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.model.net.RegisterParam;
import com.cyrevo.network_mvp.childmvp.view.ILoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * Every reply comes back through an anonymous BaseObserver that overrides only onSuccess, so
 * failures are handled however BaseObserver treats the view it is given.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Only the view goes up to BasePresenter, which exposes it as baseView in every callback
     * below; methods that need a Context take it as their own argument.
     */
    public LoginPresenter(Activity context, ILoginView iLoginView) {
        super(iLoginView);
    }

    /**
     * Password login: sends the account and password with device details and, on success, hands
     * the reply to onLoginSuccess as a UserInfoEntity.
     */
    public void getLoginRequest(Activity context, String account, String password) {
        Map<String, Object> params = new HashMap<>();
        // The cast needs getCommentParam to return a HashMap at runtime; any other Map type would
        // throw ClassCastException here, and the same holds for every method below.
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        // The signature is computed after ver is added and before sign is inserted, so it covers
        // the common keys plus ver but never itself or anything later placed in data.
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        // The account goes through Des3Utils.desEncryption and the password through
        // Tools.encodeMD5, so neither is sent exactly as the user typed it.
        data.put("Account", Des3Utils.desEncryption(account));
        data.put("Password", Tools.encodeMD5(password));
        data.put("MobileSecret", Tools.getIMEI(context));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(context));
        data.put("AppVersionCode", Tools.getVersionName(context));
        // The common keys sit at the top level of params and the login fields sit nested under the
        // single key "data"; this two-level shape is shared by every data-map request in this
        // class.
        params.putAll(mCommentParam);
        params.put("data", data);
        // The literal "7" is the first argument to almost every mApiService call in this class, so
        // keep it in step with the others if it changes.
        addDisposable(mApiService.getLoginRequset("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // This is the only callback that casts its result; a reply of any other
                        // type would fail with ClassCastException before reaching the view.
                        baseView.onLoginSuccess((UserInfoEntity) bean);
                    }
                });
    }

    /**
     * 快速登录
     */
    public void quickLoginLogic(Activity activity, String mRapidAccount, String code) {
        // Built like getLoginRequest, but the mobile number and SMS code take the place of account
        // and password, and the payload adds app type, product and install channel.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", Des3Utils.desEncryption(mRapidAccount));
        data.put("ValidateCode", code);
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("AppType", "1");
        data.put("AppVersionCode", Tools.getVersionName(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("Product", "7");
        // SetupChannel is read from the UMENG_CHANNEL meta-data entry through Util.getAppMetaData,
        // the same lookup that the registration and third-party methods use.
        data.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.quickLoginLogic("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // The raw reply object goes to onQuickLoginSuccess, which also receives
                        // the results of the third-party bind and quick register requests.
                        baseView.onQuickLoginSuccess(bean);
                    }
                });
    }

    /**
     * 移动端获取验证码
     */
    public void getCode(Activity activity, String mobile) {
        // Requests an SMS code with ver 1.0. The mobile is sent unencrypted, unlike the Mobile
        // field in quickLoginLogic.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", mobile);
        // getCode, getResetPwdRandomCode and getBindingRandomCode send the same Mobile field and
        // differ only in this EventType value and the endpoint: 4 here, 6 for reset and 3 for
        // binding.
        data.put("EventType", "4");
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.getCode("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetCodeSuccess(bean);
                    }
                });
    }

    /**
     * 移动端修改密码
     */
    public void updatePwd(String oldPwd, String newPwd) {
        // Changes the password of the logged-in user; the endpoint also receives the stored user
        // id and access token as separate arguments.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Password", Des3Utils.desEncryption(oldPwd));
        data.put("NewPassword", Des3Utils.desEncryption(newPwd));
        // NewPasswordAgain is built from newPwd rather than from a separate confirmation argument,
        // so any check that the two entries match must happen before this call.
        data.put("NewPasswordAgain", Des3Utils.desEncryption(newPwd));
        params.putAll(mCommentParam);
        params.put("data", data);

        // String.valueOf turns the stored user id into text, and the token is read fresh from
        // UserSPF, so the request carries whatever session is stored at this moment.
        addDisposable(mApiService.
                        updatePwd("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onUpdateSuccess(bean);
                    }
                });
    }

    /**
     * 移动端设置密码
     */
    public void addMobilePwd(String newPwd) {
        // Sets a password for the logged-in user with ver 1.0. Unlike updatePwd, the new password
        // is sent as given, with no Des3Utils step.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("NewPassword", newPwd);
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        addMobilePasswd("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // It shares onUpdateSuccess with updatePwd, so the view cannot tell from
                        // the callback alone which of the two requests finished.
                        baseView.
                                onUpdateSuccess(bean);
                    }
                });
    }


    /**
     * 获取用户最新信息
     */
    public void getUserInfoNew() {
        // Fetches the current user's profile. No data map is used: the signed base parameters from
        // NetBaseBean are the whole body.
        Map<String, Object> params = new HashMap<>();
        NetBaseBean bean = new NetBaseBean<>();
        HashMap<String, String> baseParam = (HashMap<String, String>) bean.getBaseParam();
        baseParam.put("ver", "4.0");
        String signValue = Tools.sign(baseParam);
        // The same signature is stored on the bean and put into baseParam, but only baseParam is
        // passed to the API below, so the map copy is the one that travels.
        bean.setSign(signValue);
        baseParam.put("sign", signValue);

        addDisposable(mApiService.
                        getUserInfoNew("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), baseParam),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetInfoSuccess(bean);
                    }
                });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Same flow as getUserInfoNew except for ver 3.0 and the getUserInfo endpoint; both report
        // to onGetInfoSuccess.
        Map<String, Object> params = new HashMap<>();
        NetBaseBean bean = new NetBaseBean<>();
        HashMap<String, String> baseParam = (HashMap<String, String>) bean.getBaseParam();
        baseParam.put("ver", "3.0");
        String signValue = Tools.sign(baseParam);
        bean.setSign(signValue);
        baseParam.put("sign", signValue);

        addDisposable(mApiService.
                        getUserInfo("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), baseParam),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetInfoSuccess(bean);
                    }
                });
    }

    /**
     * 移动端获取注册验证码
     */
    public void getRandomCode(String mobile) {
        // Requests a registration code through a RegisterParam object instead of a data map, and
        // no ver value is added here.
        Map<String, Object> params = new HashMap<>();
        RegisterParam registerParam = new RegisterParam();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) registerParam.getBaseParam();
        registerParam.setMobile(mobile);
        registerParam.setAppType(1);

        // Each value set on registerParam is copied into the base map so that Tools.sign covers
        // it; a field set on the object but left out of the map would be sent without being
        // signed.
        mCommentParam.put("AppType", "1");
        mCommentParam.put("Mobile", mobile);
        String sign = Tools.sign(mCommentParam);
        // Here the signature is only set on registerParam and is not put back into mCommentParam,
        // because the object, not the map, is what gets sent.
        registerParam.setSign(sign);

        addDisposable(mApiService.
                        getRandomCode("7",
                                registerParam),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetRandomSuccess(bean);
                    }
                });
    }

    /**
     * 移动端验证手机号是否可用
     */
    public void getCheckMobileCode(String mobile, String checkCode) {
        // Checks a mobile number and code during registration; the number goes in as PassportName,
        // and each field is mirrored into the signed map before signing.
        Map<String, Object> params = new HashMap<>();
        RegisterParam registerParam = new RegisterParam();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) registerParam.getBaseParam();
        registerParam.setPassportName(mobile);
        mCommentParam.put("PassportName", mobile);
        registerParam.setValidateCode(checkCode);
        mCommentParam.put("ValidateCode", checkCode);
        registerParam.setAppType(1);
        mCommentParam.put("AppType", "1");

        String sign = Tools.sign(mCommentParam);
        registerParam.setSign(sign);

        // checkMobile is the only call here with no "7" argument, so its signature differs from
        // the other endpoints.
        addDisposable(mApiService.
                        checkMobile(registerParam),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onCheckMobileSuccess(bean);
                    }
                });
    }

    /**
     * 移动端设置密码
     */
    public void getInputPassword(Context activity, String phone, String pwd, String ppwd) {
        // Sets the password during registration. All fields, including the install channel and ver
        // 3.0, are set on registerParam and mirrored into the map before signing.
        Map<String, Object> params = new HashMap<>();
        RegisterParam registerParam = new RegisterParam();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) registerParam.getBaseParam();
        registerParam.setPassportName(phone);
        mCommentParam.put("PassportName", phone);
        registerParam.setPassword(pwd);
        mCommentParam.put("Password", pwd);
        registerParam.setPasswordAgain(ppwd);
        mCommentParam.put("PasswordAgain", ppwd);
        registerParam.setAppType(1);
        registerParam.setSetupChannel(Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        // getAppMetaData is called twice, once for the object and once for the map, so both copies
        // should hold the same channel value for the signature to match what is sent.
        mCommentParam.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        registerParam.setVer("3.0");
        mCommentParam.put("AppType", "1");
        mCommentParam.put("ver", "3.0");

        String sign = Tools.sign(mCommentParam);
        registerParam.setSign(sign);

        // Even though this runs inside registration, it passes the stored user id and access token
        // like the logged-in calls do.
        addDisposable(mApiService.
                        inputPassword("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), registerParam),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onSetPwdSuccess(bean);
                    }
                });
    }


    /**
     * 移动端密码重置验证码
     */
    public void getResetPwdRandomCode(String mobile) {
        // First step of the reset flow: requests a code for the mobile with EventType 6 and ver
        // 1.0, sending the number unencrypted.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", mobile);
        data.put("EventType", "6");
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        resetPwdGetRandom("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onResetPwdGetRandomSuccess(bean);
                    }
                });
    }


    /**
     * 移动端密码重置手机号验证
     */
    public void getResetCheckMobileCode(String mobile, String checkCode) {
        // Reset-flow code check: the mobile is encrypted and sent as PassportName with the SMS
        // code, and reported through onResetPwdCheckMobileSuccess.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("PassportName", Des3Utils.desEncryption(mobile));
        data.put("ValidateCode", checkCode);
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        resetCheckMobile("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onResetPwdCheckMobileSuccess(bean);
                    }
                });
    }

    /**
     * 移动端密码重置
     */
    public void getResetInputPassword(String mobile, String pwd, String cpwd) {
        // Final reset step: only the mobile is encrypted, while the new password and its
        // confirmation are sent as passed in, and any match check is left to the caller.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("PassportName", Des3Utils.desEncryption(mobile));
        data.put("NewPassword", pwd);
        data.put("NewPasswordAgain", cpwd);
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        resetPassword("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onResetPwdSuccess(bean);
                    }
                });
    }

    /**
     * 移动端绑定手机验证码
     */
    public void getBindingRandomCode(String mobile) {
        // Requests a code for binding a phone to the logged-in account, so unlike the reset and
        // registration code requests it passes the stored user id and token.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", mobile);
        data.put("EventType", "3");
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        bindingPhoneGetRandom("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onBindGetRandomSuccess(bean);
                    }
                });
    }

    /**
     * 移动端绑定手机号
     */
    public void checkBindingPhoneCode(String mobile, String checkCode) {
        // Binds the phone by sending the encrypted number as PassportName with the SMS code, under
        // the current user's id and token.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("PassportName", Des3Utils.desEncryption(mobile));
        data.put("ValidateCode", checkCode);
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        bindingCheckPhoneCode("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onBindPhoneSuccess(bean);
                    }
                });
    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(String saveValue, int saveType) {
        // Saves one profile field per call; saveType picks which field, and saveValue carries the
        // new content.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("SaveValue", saveValue);
        // The int becomes text through string concatenation, so saveType 2 is sent as "2".
        data.put("SaveType", saveType + "");
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        saveUserInfo("7",
                                String.valueOf(UserSPF.getInstance().getUserId()),
                                UserSPF.getInstance().getAccessToken(), params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onSaveUserInfoSuccess(bean);
                    }
                });
    }

    /**
     * 获取完善信息
     */
    public void getCompleteInfo(String version, String platformKey) {
        // Unlike the other methods, this builds one flat map with no ver and no data wrapper, and
        // the user id, version and platform key all sit beside the common keys.
        HashMap<String, String> commentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        commentParam.put("userid", UserSPF.getInstance().getUserId() + "");
        commentParam.put("version", version);
        commentParam.put("ios", platformKey);
        // Tools.sign runs on the map before put stores its result, so the signature covers userid,
        // version and ios but not the sign key itself.
        commentParam.put("sign", Tools.sign(commentParam));
        addDisposable(
                mApiService.getCompleteInfo(commentParam),
                new BaseObserver(true, baseView) {
                    @Override
                    protected void onSuccess(Object result) {
                        baseView.onGetPhPCompleteInfoSuccess(result);
                    }
                });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(String mobile) {
        // Overloads getUserInfo by taking a mobile and calling getRegisterUserInfo with a signed
        // RegisterParam; it reports to onGetUserInfoSuccess, not onGetInfoSuccess.
        Map<String, Object> params = new HashMap<>();
        RegisterParam registerParam = new RegisterParam();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) registerParam.getBaseParam();
        registerParam.setPassportName(mobile);
        mCommentParam.put("PassportName", mobile);
        registerParam.setAppType(1);
        mCommentParam.put("AppType", "1");

        String sign = Tools.sign(mCommentParam);
        registerParam.setSign(sign);

        addDisposable(mApiService.
                        getRegisterUserInfo("7",
                                registerParam),
                new BaseObserver(baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onGetUserInfoSuccess(bean);
                    }
                });
    }


    /**
     * 第三方登录
     */
    public void othersLogin(Activity activity, String token, int type) {
        // Signs in with a third-party token; type is sent as LoginType in text form, so 1 becomes
        // "1", alongside the same device and channel fields as quickLoginLogic.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Token", token);
        data.put("LoginType", type + "");
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("AppType", "1");
        data.put("AppVersionCode", Tools.getVersionName(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("Product", "7");
        data.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        params.putAll(mCommentParam);
        params.put("data", data);
        addDisposable(mApiService.othersLogin("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onOtherLoginSuccess(bean);
                    }
                });
    }


    /**
     * 将第三方账号与手机号进行绑定
     */
    public void continueBindPhone(Activity activity, String phone, String code, int loginType, Map<String, String> map) {
        // Binds a third-party identity to a new phone login. The map must hold the third-party
        // fields: uid is always read, unionid only when loginType is 1, and name is always read.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        // A missing key makes map.get return null, and HashMap stores that null, so the request
        // still goes out with an empty value rather than failing here.
        data.put("OpenId", map.get("uid"));
        data.put("BindType", loginType + "");
        // loginType picks both the platform app id and the UnionId source: 1 uses the
        // SHARE_MEDIA.QQ config and unionid, 2 uses SHARE_MEDIA.SINA and uid, and every other
        // value, 0 or 3 for example, falls to SHARE_MEDIA.WEIXIN with uid.
        if (loginType == 1) {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.QQ).getAppid());
            data.put("UnionId", map.get("unionid"));
        } else if (loginType == 2) {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.SINA).getAppid());
            data.put("UnionId", map.get("uid"));
        } else {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
            data.put("UnionId", map.get("uid"));
        }
        data.put("OtherName", map.get("name"));
        // PassportType 2 goes with an SMSCode here, while continueBindAccount sends PassportType 1
        // with a password; both post to the same othersBindPhoneLogin endpoint.
        data.put("PassportType", "2");
        data.put("SMSCode", code);
        data.put("Account", Des3Utils.desEncryption(phone));
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        data.put("AppType", "1");
        data.put("AppVersionCode", Tools.getVersionName(activity));
        params.putAll(mCommentParam);
        params.put("data", data);
        addDisposable(
                mApiService.othersBindPhoneLogin("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onQuickLoginSuccess(bean);
                    }
                }
        );
    }


    /**
     * 将第三方账号与已有账号进行绑定
     */
    public void continueBindAccount(Activity activity, String mAccount, String pwd, int loginType, Map<String, String> map) {
        // Binds a third-party identity to an existing account: same branching and map rules as
        // continueBindPhone, but it signs in with account and password instead of an SMS code.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("OpenId", map.get("uid"));
        data.put("BindType", loginType + "");
        if (loginType == 1) {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.QQ).getAppid());
            data.put("UnionId", map.get("unionid"));
        } else if (loginType == 2) {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.SINA).getAppid());
            data.put("UnionId", map.get("uid"));
        } else {
            data.put("ThreeAppId", PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
            data.put("UnionId", map.get("uid"));
        }

        data.put("OtherName", map.get("name"));
        data.put("PassportType", "1");
        data.put("Account", Des3Utils.desEncryption(mAccount));
        // The key is spelled PassWord here but Password in getLoginRequest, and keys are sent
        // exactly as written. The password is passed as given, without the encodeMD5 step that
        // login uses.
        data.put("PassWord", pwd);
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        data.put("AppType", "1");
        data.put("AppVersionCode", Tools.getVersionName(activity));
        params.putAll(mCommentParam);
        params.put("data", data);
        addDisposable(
                mApiService.othersBindPhoneLogin("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onQuickLoginSuccess(bean);
                    }
                }
        );
    }


    /**
     * 快速注册
     */
    public void quickRegister(Activity activity, String token, int type) {
        // Registers quickly from a token. NetName comes from NetWorkUtils.getStringNetworkType and
        // type goes out as NetType; the reply reaches the same onQuickLoginSuccess as the other
        // login paths.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "1.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("NetName", NetWorkUtils.getStringNetworkType());
        data.put("NetType", type + "");
        data.put("Token", token);
        data.put("MobileSecret", Tools.getIMEI(activity));
        data.put("DeviceInfo", Tools.getCellPhoneInfo(activity));
        data.put("SetupChannel", Util.getAppMetaData(activity, "UMENG_CHANNEL"));
        data.put("AppType", "1");
        data.put("AppVersionCode", Tools.getVersionName(activity));
        params.putAll(mCommentParam);
        params.put("data", data);
        addDisposable(mApiService.quickRegister("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onQuickLoginSuccess(bean);
                    }
                });
    }

    /**
     * 移动端密码重置验证手机号是否有注册
     */
    public void getResetPwdCheckPhone(String mobile) {
        // Checks whether the mobile is registered before a reset, sending the encrypted number
        // under Mobile with ver 4.0.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", Des3Utils.desEncryption(mobile));
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        resetPwdCheckPhone("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        // It shares onCheckMobileSuccess with getCheckMobileCode and
                        // checkPhoneLock, so the view must know which request it started in order
                        // to read the reply.
                        baseView.onCheckMobileSuccess(bean);
                    }
                });
    }

    /**
     * 检查手机号是否被锁定
     */
    public void checkPhoneLock(Activity activity, String mobile) {
        // Checks the lock state of an encrypted mobile; the payload is built exactly like
        // getResetPwdCheckPhone's, and only the endpoint differs.
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> mCommentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        mCommentParam.put("ver", "4.0");
        String sign = Tools.sign(mCommentParam);
        mCommentParam.put("sign", sign);

        Map<String, String> data = new HashMap<>();
        data.put("Mobile", Des3Utils.desEncryption(mobile));
        params.putAll(mCommentParam);
        params.put("data", data);

        addDisposable(mApiService.
                        checkPhoneLock("7", params),
                new BaseObserver(1, baseView) {
                    @Override
                    protected void onSuccess(Object bean) {
                        baseView.onCheckMobileSuccess(bean);
                    }
                });
    }
}
