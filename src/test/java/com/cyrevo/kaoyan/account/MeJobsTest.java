package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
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
    @Before
    public void start() {
        loggedOut();
    }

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
        String nick = "昵称" + fresh().substring(7);
        text(me, R.id.et_nick, nick);
        me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(waitFor(() -> nick.equals(seed().get("name") == null ? null : seed().get("name").getAsString()), 15000));
    }

    @Test
    public void logOutFromSettings() {
        login();
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.tv_logout));
        confirm();
        assertTrue(waitFor(() -> !UserSPF.getInstance().isLogin(), 15000));
        assertEquals("", seed().get("accessToken").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelTheAccount() {
        JsonObject u = freshLogin();
        AccountActivity account = open(AccountActivity.class);
        click(account.findViewById(R.id.ll_cancel_account));
        Activity terms = AppSteps.next(account);
        assertTrue(terms instanceof AccountLogoutActivity);
        Intent before = shadowOf(terms).peekNextStartedActivity();
        click(terms.findViewById(R.id.tv_next));
        assertSame(before, shadowOf(terms).peekNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.cb_agreement)).setChecked(true);
        click(terms.findViewById(R.id.tv_next));
        Activity reason = AppSteps.next(terms);
        assertTrue(reason instanceof AccountLogoutNextActivity);
        click(reason.findViewById(R.id.rb_1));
        click(reason.findViewById(R.id.tv_submit));
        confirm();
        assertTrue(waitFor(() -> !StubServer.table("users").contains(u) && !UserSPF.getInstance().isLogin(), 15000));
    }

    @Test
    public void messagesListReadAndDelete() {
        String id = freshLogin().get("userId").getAsString();
        Activity types = open(NewsTypeActivity.class);
        assertTrue(waitFor(() -> shows(types, "新版本优化") && shows(types, "讲义已上传"), 15000));
        click(types.findViewById(R.id.ll_system_news));
        Activity detail = AppSteps.next(types);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "userid", id).stream().anyMatch(s -> s.get("msgid").getAsString().equals("3") && s.get("read").getAsInt() == 1), 15000));
        Activity list = open(NewsActivity.class);
        assertTrue(waitFor(() -> list.findViewById(R.id.tv_delete) != null, 15000));
        click(list.findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "userid", id).stream().anyMatch(s -> s.get("deleted").getAsInt() == 1), 15000));
    }

    @Test
    public void ordersListCancelAndPayLeavesItUnpaid() {
        String id = freshLogin().get("userId").getAsString();
        for (String o : new String[]{"A" + id, "B" + id})
            StubServer.table("orders").add(JsonParser.parseString("{orderId:'" + o + "',BuyerID:'" + id + "',OrderType:'1',CreateTime:'2026-12-0" + (o.charAt(0) == 'A' ? 2 : 1)
                    + "T10:00:00',PayAmount:'99.00',status:'0',Products:[{ProductName:'" + (o.charAt(0) == 'A' ? "2027考研政治冲刺班" : "英语全程班") + "',PayAmount:'99.00'}]}"));
        MyOrderAc orders = open(MyOrderAc.class);
        assertTrue(waitFor(() -> shows(orders, "2027考研政治冲刺班"), 15000));
        click(orders.findViewById(R.id.tv_paynow));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderWebViewAc.class.getName(), pay.getComponent().getClassName());
        assertEquals("0", StubServer.first("orders", "orderId", "A" + id).get("status").getAsString());
        click(orders.findViewById(R.id.tv_cancel_order));
        confirm();
        assertTrue(waitFor(() -> "5".equals(StubServer.first("orders", "orderId", "A" + id).get("status").getAsString()), 15000));
        assertEquals("0", StubServer.first("orders", "orderId", "B" + id).get("status").getAsString());
    }

    @Test
    public void feedbackWithCategoryAndText() {
        login();
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.ll_feedback));
        Activity web = AppSteps.next(s);
        assertTrue(web instanceof FeedbackNewAc);
        click(web.findViewById(R.id.toolbar_right_tv));
        Activity form = AppSteps.next(web);
        assertTrue(form instanceof FeedbackActivity);
        ViewGroup tags = form.findViewById(R.id.flow_layout);
        assertTrue(waitFor(() -> tags.getChildCount() == 4, 15000));
        click(tags.getChildAt(1));
        text(form, R.id.et_feedback, "视频有时卡顿");
        click(form.findViewById(R.id.toolbar_right_tv));
        assertTrue(waitFor(() -> StubServer.table("account-feedback").size() > 0, 15000));
        JsonElement f = StubServer.table("account-feedback").get(StubServer.table("account-feedback").size() - 1);
        assertEquals("课程问题", f.getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void settingsWifiOnlyAndDownloadCount() {
        login();
        SettingActivity s = open(SettingActivity.class);
        ((CheckBox) s.findViewById(R.id.cb_wifi_play)).setChecked(true);
        assertTrue(UserSPF.getInstance().isOnlyWiFiPlay());
        click(s.findViewById(R.id.rl_download_count));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        assertEquals(2, UserSPF.getInstance().getDownloadCount());
    }

    @Test
    public void studyToolsListed() {
        Activity tools = open(StudyToolActivity.class);
        assertTrue(waitFor(() -> shows(tools, "考研词汇"), 15000));
    }

    @Test
    public void activationCodePageOpensWithATicket() {
        login();
        Activity a = open(MyActivationCodeAc.class);
        WebView web = a.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 15000));
        String ticket = StubServer.table("account-tickets").get(StubServer.table("account-tickets").size() - 1).getAsJsonObject().get("ticket").getAsString();
        assertEquals(MyActivationCodeAc.URL + ticket, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void policyPagesFromTheUserGuide() {
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.ll_user_guide));
        Activity guide = AppSteps.next(s);
        assertTrue(guide instanceof UserGuideActivity);
        click(guide.findViewById(R.id.ll_privacy_agreement));
        Activity page = AppSteps.next(guide);
        WebView web = page.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("508.shtml"));
    }
}
