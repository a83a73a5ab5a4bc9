package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.junit.Before;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Account jobs: register, log in (password, SMS, WeChat), bind phone, reset and change password, the 7-day session, policies. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Before
    public void start() {
        loggedOut();
    }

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
        LoginActivity a = loginScreen();
        AppSteps.settle(1000);
        loggedOut();
        byPassword(a, SEED, "wrong1");
        AppSteps.settle(2000);
        assertFalse(UserSPF.getInstance().isLogin());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        bySms(loginScreen(), SEED);
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
    }

    @Test
    public void registerANewPhoneBySmsThenCompleteTheProfile() {
        String p11 = fresh();
        LoginActivity a = loginScreen();
        bySms(a, p11);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000));
        assertNotNull(user(p11));
        Activity perfect = AppSteps.next(a);
        assertTrue(perfect instanceof PerfectDataActivity);
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void completeTheProfileWithTargetMajorAndSchool() {
        LoginActivity a = loginScreen();
        String p = fresh();
        bySms(a, p);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000));
        Activity perfect = AppSteps.next(a);
        click(perfect.findViewById(R.id.tv_target_major));
        Activity goal = AppSteps.next(perfect);
        EditText q = goal.findViewById(R.id.ed_serach);
        click(q);
        q.setText("计算机");
        q.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = goal.findViewById(R.id.profession_search_list);
        assertTrue(waitFor(() -> found.getAdapter().getCount() > 1, 15000));
        click(found.getAdapter().getView(1, null, found).findViewById(R.id.tv_search_profession));
        click(((ViewGroup) perfect.findViewById(R.id.flexbox_teacher_layout)).getChildAt(0).findViewById(R.id.tv_teacher_name));
        click(perfect.findViewById(R.id.rl_target_school));
        Activity schools = AppSteps.next(perfect);
        RecyclerView list = schools.findViewById(R.id.swipe_target);
        RecyclerView.Adapter ad = list.getAdapter();
        assertTrue(waitFor(() -> ad.getItemCount() > 0, 15000));
        RecyclerView.ViewHolder row = ad.createViewHolder(list, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0);
        click(row.itemView.findViewById(R.id.ll_school));
        click(perfect.findViewById(R.id.tv_submit));
        assertTrue(waitFor(() -> user(p).has("isComplete") && user(p).get("aimMajorId").getAsInt() == 81200, 15000));
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
    }

    @Test
    public void wechatLoginSaysItIsNotAvailable() {
        click(loginScreen().findViewById(R.id.tv_weixin_login));
        assertEquals("您的设备没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void bindANewPhoneFromAccountSettings() {
        JsonObject u = freshLogin();
        String p = fresh();
        AccountActivity account = open(AccountActivity.class);
        click(account.findViewById(R.id.ll_phone));
        Activity bind = AppSteps.next(account);
        assertTrue(bind instanceof BindPhoneActivity);
        text(bind, R.id.et_phone, p);
        click(bind.findViewById(R.id.tv_get_code));
        text(bind, R.id.et_code, code(p));
        click(bind.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> p.equals(u.get("mobile").getAsString()), 15000));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String p14 = fresh();
        bySms(loginScreen(), p14);
        waitFor(() -> user(p14) != null, 15000);
        Activity reset = open(UpdatePasswordActivity.class);
        text(reset, R.id.et_mobile_number, p14);
        click(reset.findViewById(R.id.tv_get_verification_code));
        text(reset, R.id.et_verification_code, code(p14));
        text(reset, R.id.et_input_pwd, "Abc12345");
        text(reset, R.id.et_comfirm_pwd, "Abc12345");
        click(reset.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "1a64a010767f0725fb52111b0a9e9f84".equals(user(p14).get("password").getAsString()), 15000));
        String token = user(p14).get("accessToken").getAsString();
        byPassword(loginScreen(), p14, "Abc12345");
        assertTrue(waitFor(() -> !token.equals(user(p14).get("accessToken").getAsString()), 15000));
    }

    @Test
    public void changePasswordFromAccountSettings() {
        JsonObject u = freshLogin();
        u.addProperty("password", "e10adc3949ba59abbe56e057f20f883e");
        AccountActivity account = open(AccountActivity.class);
        click(account.findViewById(R.id.ll_change_pwd));
        Activity change = AppSteps.next(account);
        assertTrue(change instanceof PwdChangeActivity);
        text(change, R.id.user_old_pwd, "wrong1");
        text(change, R.id.user_pwd, "Abcd1234");
        click(change.findViewById(R.id.btn_login));
        AppSteps.settle(1500);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", u.get("password").getAsString());
        text(change, R.id.user_old_pwd, "123456");
        click(change.findViewById(R.id.btn_login));
        assertTrue(waitFor(() -> "325a2cc052914ceeb8c19016c091d2ac".equals(u.get("password").getAsString()), 15000));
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
        click(a.findViewById(R.id.tv_privacy_agreement));
        Activity page = AppSteps.next(a);
        assertTrue(page instanceof PushWebView);
        WebView web = page.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("protocol_app/508.shtml"));
    }
}
