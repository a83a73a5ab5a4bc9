/*
 * Drives the app's account screens end to end under Robolectric against stubs/server, through the
 * AccountSteps helpers. Each result is checked both in the saved user preferences (UserSPF) and in
 * the stub's user rows. Tests that write data first register a fresh random phone, so rows from
 * earlier runs do not get in the way.
 */
package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.BindPhoneAc;
import com.cyrevo.kaoyan.ui.activity.login.BindPhoneActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.PerfectDataActivity;
import com.cyrevo.kaoyan.ui.activity.login.PwdChangeActivity;
import com.cyrevo.kaoyan.ui.activity.myself.myselfdata.UpdatePasswordActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Account jobs: register, log in (password, SMS, WeChat with a phone bound once), bind phone, set and change password, the 7-day session. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @After
    public void end() {
        // Stops the Koin context this test's app start began, so the next test's app start can
        // start Koin again.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Some tests poll fields of a row they fetched before a change, so they rely on this object
     * showing the stub's later writes.
     */
    private static JsonObject user(String phone) {
        return StubServer.first("users", "mobile", phone);
    }

    @Test
    public void passwordLoginStoresTheSession() {
        login();
        assertEquals(SEED, UserSPF.getInstance().getUserMobile());
        // The saved token must be the one the stub holds for the seed user, not just any non-empty
        // value.
        assertEquals(user(SEED).get("accessToken").getAsString(), UserSPF.getInstance().getAccessToken());
        // the typed password is kept nowhere in the saved user preferences
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().containsValue("123456"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = loginScreen();
        byPassword(a, SEED, "wrong1");
        // A fixed wait rather than waitFor, because a refusal brings no state change to wait on;
        // after it, the test checks that nothing happened.
        AppSteps.settle(2000);
        assertFalse(UserSPF.getInstance().isLogin());
        // No screen was started either, so the login screen stayed where it was.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        // SEED already has an account, so the SMS code logs straight in and no profile form
        // appears.
        bySms(loginScreen(), SEED);
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
    }

    @Test
    public void registerANewPhoneBySmsThenCompleteTheProfile() {
        LoginActivity a = loginScreen();
        String p = fresh();
        bySms(a, p);
        // A phone with no account opens the profile form instead of logging in, so the test waits
        // for that start.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000));
        Activity perfect = AppSteps.next(a);
        assertTrue(perfect instanceof PerfectDataActivity);
        // Registering alone does not log in; the session appears only after the profile is
        // submitted.
        assertFalse(UserSPF.getInstance().isLogin());
        completeProfile(perfect);
        // Polls the stub row until the submitted profile shows up: isComplete is present and
        // aimMajorId equals 81200.
        assertTrue(waitFor(() -> user(p).has("isComplete") && user(p).get("aimMajorId").getAsInt() == 81200, 15000));
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenLogsStraightIn() {
        String p = fresh();
        LoginActivity a = loginScreen();
        click(a.findViewById(R.id.tv_weixin_login));
        // The first WeChat login has no phone bound yet, so it opens the bind screen rather than
        // logging in.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000));
        Activity bind = AppSteps.next(a);
        assertTrue(bind instanceof BindPhoneAc);
        text(bind, R.id.et_phone, p);
        click(bind.findViewById(R.id.tv_get_code));
        text(bind, R.id.et_code, code(p));
        click(bind.findViewById(R.id.btn_login));
        // After binding, the new account still goes through the profile form.
        assertTrue(waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null, 15000));
        completeProfile(AppSteps.next(bind));
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
        // Kept so the second WeChat login can be shown to reach the same account.
        int id = user(p).get("userId").getAsInt();
        assertEquals(id, UserSPF.getInstance().getUserId());

        logOut();
        // Second pass: with the phone now bound, WeChat logs in directly, reaching the same user
        // id and starting no screen.
        LoginActivity again = loginScreen();
        click(again.findViewById(R.id.tv_weixin_login));
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
        assertEquals(id, UserSPF.getInstance().getUserId());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void bindANewPhoneFromAccountSettings() {
        JsonObject u = freshLogin();
        String p = fresh();
        // Goes me -> settings -> account -> phone; each tapTo returns the screen that its tap
        // started.
        Activity bind = tapTo(tapTo(fromMe(R.id.tv_my_set), R.id.ll_account), R.id.ll_phone);
        assertTrue(bind instanceof BindPhoneActivity);
        text(bind, R.id.et_phone, p);
        click(bind.findViewById(R.id.tv_get_code));
        text(bind, R.id.et_code, code(p));
        click(bind.findViewById(R.id.btn_login));
        // Both the stub row and the saved preferences must carry the new phone.
        assertTrue(waitFor(() -> p.equals(u.get("mobile").getAsString()) && p.equals(UserSPF.getInstance().getUserMobile()), 15000));
    }

    /** An account registered by SMS has no password: it sets one by SMS code (profile), then changes it (account settings). */
    @Test
    public void setAPasswordBySmsCodeThenChangeIt() {
        JsonObject u = freshLogin();
        // The phone this account registered with, which receives the code for setting a password.
        String p = u.get("mobile").getAsString();
        Activity reset = tapTo(fromMe(R.id.ll_login), R.id.ll_update_password);
        assertTrue(reset instanceof UpdatePasswordActivity);
        text(reset, R.id.et_mobile_number, p);
        click(reset.findViewById(R.id.tv_get_verification_code));
        text(reset, R.id.et_verification_code, code(p));
        text(reset, R.id.et_input_pwd, "Abc12345");
        text(reset, R.id.et_comfirm_pwd, "Abc12345");
        click(reset.findViewById(R.id.btn_login));
        // Waits until the stub row's password field holds the value expected for the typed
        // password.
        assertTrue(waitFor(() -> "1a81b6235e4b07fa2b851210dd1cf7f3".equals(u.get("password").getAsString()), 15000));
        Activity change = tapTo(tapTo(fromMe(R.id.tv_my_set), R.id.ll_account), R.id.ll_change_pwd);
        assertTrue(change instanceof PwdChangeActivity);
        // First tries a wrong old password; after a fixed wait, the stored value must be
        // unchanged.
        text(change, R.id.user_old_pwd, "wrong1");
        text(change, R.id.user_pwd, "Abcd1234");
        click(change.findViewById(R.id.btn_login));
        AppSteps.settle(1500);
        assertEquals("1a81b6235e4b07fa2b851210dd1cf7f3", u.get("password").getAsString());
        // Only the old password is retyped; the new one is still in its field from the failed try.
        text(change, R.id.user_old_pwd, "Abc12345");
        click(change.findViewById(R.id.btn_login));
        // With the right old password, the stored value changes to the one expected for the new
        // password.
        assertTrue(waitFor(() -> "32ffdb29a7c1ac5e3bf33fb4a89cf124".equals(u.get("password").getAsString()), 15000));
    }

    @Test
    public void aSessionOlderThanSevenDaysIsLoggedOut() {
        login();
        // 8 days pass: the app reads the wall clock (System.currentTimeMillis), which Robolectric's
        // clock does not move, so the session's start is moved back instead
        UserSPF.getInstance().setLoginTime(String.valueOf(System.currentTimeMillis() - Duration.ofDays(8).toMillis()));
        // Opening settings checks the session's age, so the tap lands on the login screen and the
        // login flag is cleared.
        Activity next = fromMe(R.id.tv_my_set);
        assertFalse(UserSPF.getInstance().isLogin());
        assertTrue(next instanceof LoginActivity);
    }
}
