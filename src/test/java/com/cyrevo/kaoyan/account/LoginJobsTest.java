package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.BindPhoneActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.PerfectDataActivity;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.activity.login.PwdChangeActivity;
import com.cyrevo.kaoyan.ui.activity.myself.myselfdata.UpdatePasswordActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Account jobs: register, log in (password, SMS, WeChat), bind phone, reset and change password, the 7-day session, policies. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static JsonObject user(String phone) {
        return StubServer.first("users", "mobile", phone);
    }

    @Test
    public void passwordLoginStoresTheSession() {
        login();
        assertEquals(SEED, UserSPF.getInstance().getUserMobile());
        assertEquals(user(SEED).get("accessToken").getAsString(), UserSPF.getInstance().getAccessToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        byPassword(loginScreen(), SEED, "wrong1");
        assertTrue(waitFor(() -> "账号或密码输入错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogin() {
        bySms(loginScreen(), SEED);
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 8000));
    }

    @Test
    public void registerANewPhoneBySmsThenCompleteTheProfile() {
        String p11 = fresh();
        LoginActivity a = loginScreen();
        bySms(a, p11);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 8000));
        assertNotNull(user(p11));
        Activity perfect = AppSteps.next(a);
        assertTrue(perfect instanceof PerfectDataActivity);
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void wechatLoginSaysItIsNotAvailable() {
        loginScreen().findViewById(R.id.tv_weixin_login).performClick();
        assertEquals("您的设备没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void bindANewPhoneFromAccountSettings() {
        String p13 = fresh();
        String p12 = fresh();
        bySms(loginScreen(), p12);
        waitFor(() -> user(p12) != null && !user(p12).get("accessToken").getAsString().isEmpty(), 8000);
        UserSPF.getInstance().setUserId(user(p12).get("userId").getAsInt());
        UserSPF.getInstance().setAccessToken(user(p12).get("accessToken").getAsString());
        UserSPF.getInstance().setLogin(true);
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.ll_phone).performClick();
        Activity bind = AppSteps.next(account);
        assertTrue(bind instanceof BindPhoneActivity);
        text(bind, R.id.et_phone, p13);
        bind.findViewById(R.id.tv_get_code).performClick();
        text(bind, R.id.et_code, code(p13));
        bind.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(() -> user(p13) != null, 8000));
        assertNull(user(p12));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String p14 = fresh();
        bySms(loginScreen(), p14);
        waitFor(() -> user(p14) != null, 8000);
        Activity reset = open(UpdatePasswordActivity.class);
        text(reset, R.id.et_mobile_number, p14);
        reset.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        text(reset, R.id.et_verification_code, code(p14));
        text(reset, R.id.et_input_pwd, "Abc12345");
        text(reset, R.id.et_comfirm_pwd, "Abc12345");
        reset.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        UserSPF.getInstance().setLogin(false);
        byPassword(loginScreen(), p14, "Abc12345");
        assertTrue(waitFor(() -> !user(p14).get("accessToken").getAsString().isEmpty() && UserSPF.getInstance().getUserId() == user(p14).get("userId").getAsInt(), 8000));
    }

    @Test
    public void changePasswordFromAccountSettings() {
        String p15 = fresh();
        bySms(loginScreen(), p15);
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin() || user(p15) != null, 8000));
        user(p15).addProperty("password", "e10adc3949ba59abbe56e057f20f883e");
        UserSPF.getInstance().setUserId(user(p15).get("userId").getAsInt()).setAccessToken(user(p15).get("accessToken").getAsString()).setLogin(true);
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.ll_change_pwd).performClick();
        Activity change = AppSteps.next(account);
        text(change, R.id.user_old_pwd, "wrong1");
        text(change, R.id.user_pwd, "Abcd1234");
        change.findViewById(R.id.btn_login).performClick();
        AppSteps.settle(1500);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", user(p15).get("password").getAsString());
        text(change, R.id.user_old_pwd, "123456");
        change.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(() -> "325a2cc052914ceeb8c19016c091d2ac".equals(user(p15).get("password").getAsString()), 8000));
    }

    @Test
    public void aSessionOlderThanSevenDaysIsLoggedOut() {
        login();
        UserSPF.getInstance().setLoginTime(String.valueOf(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        SettingActivity setting = open(SettingActivity.class);
        assertFalse(UserSPF.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyPagesOpenFromTheLoginScreen() {
        LoginActivity a = loginScreen();
        a.findViewById(R.id.tv_privacy_agreement).performClick();
        Activity page = AppSteps.next(a);
        assertTrue(page instanceof PushWebView);
        WebView web = page.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("protocol_app/508.shtml"));
    }
}
