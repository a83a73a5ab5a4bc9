package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.live.OrderWebViewAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyActivationCodeAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyselfDataActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsDetailActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsTypeActivity;
import com.cyrevo.kaoyan.ui.activity.myself.order.MyOrderAc;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountLogoutActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountLogoutNextActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.FeedbackActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.FeedbackNewAc;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.UserGuideActivity;
import com.cyrevo.kaoyan.ui.activity.myself.studytool.StudyToolActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The "me" jobs: profile, log out, cancel account, messages, orders, feedback, settings, tools, activation code, policies. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static JsonObject seed() {
        return StubServer.first("users", "mobile", SEED);
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void editTheNicknameSavesItOnTheServer() {
        login();
        Activity me = open(MyselfDataActivity.class);
        text(me, R.id.et_nick, "新昵称");
        me.onBackPressed();
        confirm();
        assertTrue(waitFor(() -> "新昵称".equals(seed().get("name") == null ? null : seed().get("name").getAsString()), 8000));
    }

    @Test
    public void logOutFromSettings() {
        login();
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.tv_logout).performClick();
        confirm();
        assertTrue(waitFor(() -> !UserSPF.getInstance().isLogin(), 8000));
        assertEquals("", seed().get("accessToken").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelTheAccount() {
        String p21 = fresh();
        bySms(loginScreen(), p21);
        assertTrue(waitFor(() -> StubServer.first("users", "mobile", p21) != null, 8000));
        JsonObject u = StubServer.first("users", "mobile", p21);
        u.addProperty("isComplete", true);
        UserSPF.getInstance().setUserId(u.get("userId").getAsInt()).setAccessToken(u.get("accessToken").getAsString()).setLogin(true);
        UserSPF.getInstance().setStudentNo(u.get("studentId").getAsString());
        AccountActivity account = open(AccountActivity.class);
        account.findViewById(R.id.ll_cancel_account).performClick();
        Activity terms = AppSteps.next(account);
        assertTrue(terms instanceof AccountLogoutActivity);
        terms.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(terms).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.cb_agreement)).setChecked(true);
        terms.findViewById(R.id.tv_next).performClick();
        Activity reason = AppSteps.next(terms);
        assertTrue(reason instanceof AccountLogoutNextActivity);
        reason.findViewById(R.id.rb_1).performClick();
        reason.findViewById(R.id.tv_submit).performClick();
        confirm();
        assertTrue(waitFor(() -> StubServer.first("users", "mobile", p21) == null, 8000));
        assertFalse(UserSPF.getInstance().isLogin());
    }

    @Test
    public void messagesListReadAndDelete() {
        login();
        Activity types = open(NewsTypeActivity.class);
        assertTrue(waitFor(() -> shows(types, "新版本优化") && shows(types, "讲义已上传"), 8000));
        types.findViewById(R.id.ll_system_news).performClick();
        Activity detail = AppSteps.next(types);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "msgid", "3").stream().anyMatch(s -> s.get("read").getAsInt() == 1), 8000));
        Activity list = open(NewsActivity.class);
        assertTrue(waitFor(() -> list.findViewById(R.id.tv_delete) != null, 8000));
        list.findViewById(R.id.tv_delete).performClick();
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "deleted", "1").size() == 1, 8000));
    }

    @Test
    public void ordersListCancelAndPayLeavesItUnpaid() {
        login();
        MyOrderAc orders = open(MyOrderAc.class);
        assertTrue(waitFor(() -> shows(orders, "2027考研政治冲刺班"), 8000));
        orders.findViewById(R.id.tv_paynow).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderWebViewAc.class.getName(), pay.getComponent().getClassName());
        assertEquals("0", StubServer.first("orders", "orderId", "KY202612010001").get("status").getAsString());
        orders.findViewById(R.id.tv_cancel_order).performClick();
        confirm();
        assertTrue(waitFor(() -> "5".equals(StubServer.first("orders", "orderId", "KY202612010001").get("status").getAsString()), 8000));
        assertEquals("0", StubServer.first("orders", "orderId", "KY202612020002").get("status").getAsString());
    }

    @Test
    public void feedbackWithCategoryAndText() {
        login();
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.ll_feedback).performClick();
        Activity web = AppSteps.next(s);
        assertTrue(web instanceof FeedbackNewAc);
        web.findViewById(R.id.toolbar_right_tv).performClick();
        Activity form = AppSteps.next(web);
        assertTrue(form instanceof FeedbackActivity);
        ViewGroup tags = form.findViewById(R.id.flow_layout);
        assertTrue(waitFor(() -> tags.getChildCount() == 4, 8000));
        tags.getChildAt(1).performClick();
        text(form, R.id.et_feedback, "视频有时卡顿");
        form.findViewById(R.id.toolbar_right_tv).performClick();
        assertTrue(waitFor(() -> StubServer.table("account-feedback").size() > 0, 8000));
        JsonElement f = StubServer.table("account-feedback").get(0);
        assertEquals("课程问题", f.getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void settingsWifiOnlyAndDownloadCount() {
        login();
        SettingActivity s = open(SettingActivity.class);
        ((CheckBox) s.findViewById(R.id.cb_wifi_play)).setChecked(true);
        assertTrue(UserSPF.getInstance().isOnlyWiFiPlay());
        s.findViewById(R.id.rl_download_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
        assertEquals(2, UserSPF.getInstance().getDownloadCount());
        s.findViewById(R.id.ll_clean_cache).performClick();
        confirm();
    }

    @Test
    public void studyToolsListed() {
        Activity tools = open(StudyToolActivity.class);
        assertTrue(waitFor(() -> shows(tools, "考研词汇"), 8000));
    }

    @Test
    public void activationCodePageOpensWithATicket() {
        login();
        Activity a = open(MyActivationCodeAc.class);
        WebView web = a.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        String ticket = StubServer.table("account-tickets").get(0).getAsJsonObject().get("ticket").getAsString();
        assertEquals(MyActivationCodeAc.URL + ticket, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void policyPagesFromTheUserGuide() {
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.ll_user_guide).performClick();
        Activity guide = AppSteps.next(s);
        assertTrue(guide instanceof UserGuideActivity);
        guide.findViewById(R.id.ll_privacy_agreement).performClick();
        Activity page = AppSteps.next(guide);
        WebView web = page.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("508.shtml"));
    }
}
