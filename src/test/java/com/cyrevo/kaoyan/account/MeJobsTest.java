/*
 * Tests the jobs reached from the "me" tab end to end. Each test starts the app, logs in as the
 * seed user or as a fresh registration, walks the screens with AccountSteps and Taps, then checks
 * both the stub server's tables and what the screens show. shows is the common screen check: a
 * substring search over every text AppSteps.texts collects from a screen's decor view. Server
 * state is read through StubServer by table and key, and waits poll for up to 15 s because the
 * app's requests complete asynchronously.
 */
package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.live.OrderWebViewAc;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsDetailActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountLogoutActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AccountLogoutNextActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.FeedbackActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.FeedbackNewAc;
import com.cyrevo.kaoyan.ui.activity.myself.setting.UserGuideActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stub.server.StubServer;

/** The "me" jobs: log out, cancel account, messages, orders, feedback, settings, tools, activation code, policies. */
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
    public void logOutFromSettings() {
        login();
        Activity s = fromMe(R.id.tv_my_set);
        click(s.findViewById(R.id.tv_logout));
        confirm();
        assertTrue(waitFor(() -> !UserSPF.getInstance().isLogin(), 15000));
        // Logging out must also clear the token on the server row, leaving it empty rather than
        // removing it.
        assertEquals("", seed().get("accessToken").getAsString());
        // After logout, the settings screen sends the user back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelTheAccount() {
        JsonObject u = freshLogin();
        // The free course is claimed first, so the cancelled account owns a course whose absence
        // is checked later.
        Activity free = tapTo(mainScreen(), "考研英语冲刺班");
        assertTrue(waitFor(() -> shows(free, "立即领取"), 15000));
        click(free.findViewById(R.id.tv_star_bottom));
        assertTrue(waitFor(() -> shows(free, "去上课"), 15000));
        Activity account = tapTo(fromMe(R.id.tv_my_set), R.id.ll_account);
        com.cyrevo.kaoyan.Taps.tap(account.getWindow().getDecorView(), "注销账号");
        Activity terms = AppSteps.next(account);
        assertTrue(terms instanceof AccountLogoutActivity);
        assertTrue(AppSteps.page(terms).contains("注销账号后，账号中的课程、订单和学习记录将无法找回。"));
        Intent before = shadowOf(terms).peekNextStartedActivity();
        click(terms.findViewById(R.id.tv_next));
        // Without the agreement ticked, the next button must start nothing: the queued intent is
        // the same object as before the tap.
        assertSame(before, shadowOf(terms).peekNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.cb_agreement)).setChecked(true);
        click(terms.findViewById(R.id.tv_next));
        Activity reason = AppSteps.next(terms);
        assertTrue(reason instanceof AccountLogoutNextActivity);
        com.cyrevo.kaoyan.Taps.tap(reason.getWindow().getDecorView(), "不再使用该账号");
        click(reason.findViewById(R.id.tv_submit));
        confirm();
        // The whole row u must be gone from the users table, and the session must be cleared as
        // well.
        assertTrue(waitFor(() -> !StubServer.table("users").contains(u) && !UserSPF.getInstance().isLogin(), 15000));
        freshLogin(); // the next new number owns none of the cancelled account's courses and orders
        Activity courses = fromMe(R.id.tv_course_my_course);
        assertTrue(waitFor(() -> shows(courses, "暂无课程"), 15000));
        // "暂无课程" is the empty state, and the claimed course name must be absent too.
        assertFalse(shows(courses, "考研英语冲刺班"));
        Activity orders = fromMe(R.id.tv_my_order);
        click(orders.findViewById(R.id.tv_payed));
        assertTrue(waitFor(() -> shows(orders, "暂无已支付订单"), 15000));
        assertFalse(shows(orders, "考研英语冲刺班"));
    }

    @Test
    public void messagesListReadAndDelete() {
        String id = freshLogin().get("userId").getAsString();
        Activity types = fromMe(R.id.fame_news);
        assertTrue(waitFor(() -> shows(types, "新版本优化") && shows(types, "讲义已上传"), 15000));
        com.cyrevo.kaoyan.Taps.tap(types.findViewById(R.id.tv_system_news_content));
        Activity detail = AppSteps.next(types);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(waitFor(() -> shows(detail, "2026-12-01 10:00:00") && shows(detail, "更新"), 15000));
        // Opening the detail must mark message 3 as read in this user's message-state rows.
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "userid", id).stream().anyMatch(s -> s.get("msgid").getAsString().equals("3") && s.get("read").getAsInt() == 1), 15000));
        Activity list = tapTo(types, R.id.ll_system_news_type);
        assertTrue(waitFor(() -> list.findViewById(R.id.swipe_menu_layout) != null, 15000));
        View row = list.findViewById(R.id.swipe_menu_layout);
        // A 200 px leftward drag opens the row's swipe menu so that its delete button can be
        // tapped.
        com.cyrevo.kaoyan.Taps.drag(row, -200);
        com.cyrevo.kaoyan.Taps.tap(row.findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> StubServer.where("account-msgstate", "userid", id).stream().anyMatch(s -> s.get("deleted").getAsInt() == 1), 15000));
    }

    @Test
    public void ordersListCancelAndPayLeavesItUnpaid() {
        String id = freshLogin().get("userId").getAsString();
        Activity course = tapTo(mainScreen(), "考研数学全程班");
        assertTrue(waitFor(() -> "立即购买".equals(((TextView) course.findViewById(R.id.tv_star_bottom)).getText().toString()), 15000));
        assertTrue(tapTo(course, R.id.tv_star_bottom) instanceof OrderWebViewAc);
        JsonObject order = StubServer.first("orders", "BuyerID", id);
        // CreateTime is stored as 14 digits and shown split, e.g. 12345678901234 becomes
        // 1234-56-78 90:12:34.
        String at = order.get("CreateTime").getAsString().replaceAll("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6");
        Activity orders = fromMe(R.id.tv_my_order);
        assertTrue(waitFor(() -> shows(orders, "考研数学全程班") && shows(orders, "下单时间 : " + at), 15000));
        assertTrue(tapTo(orders, R.id.tv_paynow) instanceof OrderWebViewAc);
        // Opening payment again from the list must leave the order's status at "0"; cancelling
        // then moves it to "5".
        assertEquals("0", order.get("status").getAsString());
        click(orders.findViewById(R.id.tv_cancel_order));
        confirm();
        assertTrue(waitFor(() -> "5".equals(order.get("status").getAsString()), 15000));
    }

    @Test
    public void feedbackWithCategoryAndText() {
        login();
        Activity web = tapTo(fromMe(R.id.tv_my_set), R.id.ll_feedback);
        assertTrue(web instanceof FeedbackNewAc);
        assertTrue(AppSteps.page(web).contains("<h1>意见反馈</h1>"));
        com.cyrevo.kaoyan.Taps.tap(web.getWindow().getDecorView(), "我要反馈");
        Activity form = AppSteps.next(web);
        assertTrue(form instanceof FeedbackActivity);
        ViewGroup tags = form.findViewById(R.id.flow_layout);
        // Four category tags come from the server; the second one is tapped below and recorded as
        // the feedback's type.
        assertTrue(waitFor(() -> tags.getChildCount() == 4, 15000));
        // a photo from the album: the album answers a picture's content uri, the form uploads it (the next tap waits for its loading cover to go)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.iv_photo));
        com.cyrevo.kaoyan.Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The picker's result is answered directly: the pending request's intent gets RESULT_OK
        // with the picture's uri, which the resolver serves as the in-memory JPEG.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        click(tags.getChildAt(1));
        text(form, R.id.et_feedback, "视频有时卡顿");
        com.cyrevo.kaoyan.Taps.tap(form.getWindow().getDecorView(), "提交");
        assertTrue(waitFor(() -> StubServer.table("account-feedback").size() > 0, 15000));
        // The newest feedback is the last row, so earlier rows in the table do not matter.
        JsonElement f = StubServer.table("account-feedback").get(StubServer.table("account-feedback").size() - 1);
        assertEquals("课程问题", f.getAsJsonObject().get("type").getAsString());
        JsonElement photo = f.getAsJsonObject().get("attachment");
        // The attachment must be a server path under the feedback uploads folder, which shows the
        // photo was uploaded and not merely picked.
        assertTrue("no photo in " + f, photo != null && photo.getAsString().startsWith("/uploads/feedback/"));
    }

    @Test
    public void settingsWifiOnlyAndDownloadCount() {
        login();
        Activity s = fromMe(R.id.tv_my_set);
        CheckBox wifiOnly = s.findViewById(R.id.cb_wifi_play);
        // The check box's state is read first, so the test holds whichever value earlier tests
        // left saved.
        boolean was = wifiOnly.isChecked();
        click(wifiOnly);
        assertEquals(!was, UserSPF.getInstance().isOnlyWiFiPlay());
        click(s.findViewById(R.id.rl_download_count));
        // tv2 in the count dialog sets a download count of 2, which reads "2个" when settings open
        // again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        assertEquals(2, UserSPF.getInstance().getDownloadCount());
        assertEquals("2个", ((TextView) fromMe(R.id.tv_my_set).findViewById(R.id.tv_download_count)).getText().toString());
    }

    @Test
    public void studyToolsListed() {
        Activity tools = fromMe(R.id.tv_other_tool);
        // No login is needed; the tools are listed for a guest.
        assertTrue(waitFor(() -> shows(tools, "考研词汇"), 15000));
    }

    @Test
    public void activationCodePageOpensWithATicket() {
        login();
        Activity a = fromMe(R.id.tv_course_my_code);
        WebView web = a.findViewById(R.id.push_web_view_layout_webview);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 15000));
        String page = AppSteps.page(a), url = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("name=\"code\""));
        // Starting the search at index 8 skips past the scheme's double slash, so the first slash
        // found ends the host; the redeem path is appended to that origin, and the ticket is
        // everything after "ticket=".
        String redeem = url.substring(0, url.indexOf('/', 8)) + "/activationcode/redeem", ticket = "ticket=" + url.substring(url.indexOf("ticket=") + 7);
        // Empty, unknown, valid and reused codes each get their own message, and redeeming the
        // same valid code twice shows that it works only once.
        assertTrue(AppSteps.fetch(redeem, ticket + "&code=").contains("请输入激活码"));
        assertTrue(AppSteps.fetch(redeem, ticket + "&code=NOSUCHCODE").contains("激活码无效"));
        assertTrue(AppSteps.fetch(redeem, ticket + "&code=KY2027ENG").contains("已获得：2027考研英语全程班"));
        assertTrue(AppSteps.fetch(redeem, ticket + "&code=KY2027ENG").contains("激活码已使用"));
    }

    @Test
    public void policyPagesFromTheUserGuide() {
        login();
        Activity guide = tapTo(fromMe(R.id.tv_my_set), R.id.ll_user_guide);
        assertTrue(guide instanceof UserGuideActivity);
        Activity page = tapTo(guide, R.id.ll_privacy_agreement);
        WebView web = page.findViewById(R.id.push_web_view_layout_webview);
        // The privacy entry must load a page whose url ends with the expected page name.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("508.shtml"));
    }
}
