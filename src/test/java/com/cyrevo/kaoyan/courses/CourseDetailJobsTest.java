/*
 * Exercises a course detail screen from end to end against the stub server. Most tests log in the
 * seed user, reach a course through the 课程 search, wait until the bottom action button is filled
 * and enabled, and then tap it. They check both the button text and the orders or favourites that
 * StubServer stored. Web screens are checked by downloading again the backend URL their web view
 * was told to load, since Robolectric's web view does not fetch pages. reset clears the seed
 * user's earlier orders first, so each run starts from 立即领取 or 立即购买.
 */
package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.live.OrderWebViewAc;
import com.cyrevo.kaoyan.ui.activity.live.TQWebServiceAc;
import com.cyrevo.kaoyan.ui.activity.myself.LiveCollectionNewAc2;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs on a course detail: a home card opens its course, favourite, enrol free, buy paid (the pay page shows the order unpaid), customer service; search. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    /** Searches the course by its name from the home tab's 课程 page and taps its row; the detail it opened, once loaded. */
    private static Activity detail(String name) {
        Activity s = search(name);
        Taps.tap(Taps.text(s.findViewById(R.id.swipe_target), name));
        // The tap only queues an intent. started picks out the CourseDetailLiveAc one, and open
        // builds the activity from it.
        Activity a = open(CourseDetailLiveAc.class, started(s, CourseDetailLiveAc.class));
        // Waiting for both a text and the enabled state means the detail data has arrived; a tap
        // before that could act on a screen that is not yet loaded.
        assertTrue(waitFor(() -> text(a, R.id.tv_star_bottom).length() > 0 && a.findViewById(R.id.tv_star_bottom).isEnabled(), 8000));
        return a;
    }

    /**
     * Scans the orders of BuyerID 1001 for one whose Products array holds the course id. The last
     * match wins, and null means there is no order.
     */
    private static JsonObject orderFor(String courseId) {
        JsonObject found = null;
        for (JsonObject o : rows("orders", "BuyerID", "1001"))
            for (JsonElement p : o.getAsJsonArray("Products"))
                if (courseId.equals(p.getAsJsonObject().get("ProductID").getAsString())) found = o;
        return found;
    }

    @Test
    public void enrolInAFreeCourse() {
        login();
        // With an empty lesson id, only comments whose lesson id is the empty string are dropped,
        // so in effect this clears course 101's orders and related rows.
        reset("101", "");
        Activity a = detail("考研政治免费公开课");
        assertEquals("立即领取", text(a, R.id.tv_star_bottom));
        Taps.tap(a.findViewById(R.id.tv_star_bottom));
        assertTrue(waitFor(() -> "去上课".equals(text(a, R.id.tv_star_bottom)), 8000));
        // A free enrolment must leave an order with status 1. Reopening the detail still shows
        // 去上课, which shows the state comes from the server and not from the open screen.
        assertEquals("1", orderFor("101").get("status").getAsString());
        assertEquals("去上课", text(detail("考研政治免费公开课"), R.id.tv_star_bottom));
    }

    @Test
    public void buyingAPaidCourseLeavesAnUnpaidOrder() {
        login();
        reset("102", "");
        Activity a = detail("考研英语全程班");
        assertEquals("立即购买", text(a, R.id.tv_star_bottom));
        Taps.tap(a.findViewById(R.id.tv_star_bottom));
        // Buying creates the order before any payment, so its status is 0. The pay page must then
        // show that order's id, the price and the unpaid mark.
        assertTrue(waitFor(() -> orderFor("102") != null, 8000));
        assertEquals("0", orderFor("102").get("status").getAsString());
        Activity pay = open(OrderWebViewAc.class, started(a, OrderWebViewAc.class));
        String page = page(pay);
        assertTrue(page, page.contains(orderFor("102").get("orderId").getAsString()) && page.contains("¥199.00") && page.contains("未支付"));
        // Reopening the detail still offers 立即购买 while the order stays unpaid.
        assertEquals("立即购买", text(detail("考研英语全程班"), R.id.tv_star_bottom));
    }

    @Test
    public void favouriteShowsInFavouritesAndUnfavouriteRemovesIt() {
        login();
        Activity a = detail("考研数学强化班");
        CheckedTextView fav = a.findViewById(R.id.tv_collection);
        // Favourites persist in the stub server between runs, so a star that is already checked is
        // cleared first and the test starts unfavourited.
        if (fav.isChecked()) {
            Taps.tap(fav);
            assertTrue(waitFor(() -> !fav.isChecked(), 8000));
        }
        Taps.tap(fav);
        assertTrue(waitFor(fav::isChecked, 8000));
        // Exactly one favourite row for content 103 must exist, and it must be gone again after
        // the second tap.
        assertEquals(1, rows("course-favorites", "contentid", "103").size());
        Activity list = me(R.id.tv_course_collect, LiveCollectionNewAc2.class);
        awaitText(list, "考研数学强化班");
        Taps.tap(fav);
        assertTrue(waitFor(() -> !fav.isChecked(), 8000));
        assertEquals(0, rows("course-favorites", "contentid", "103").size());
    }

    @Test
    public void searchFindsCoursesByKeyword() {
        login();
        Activity a = search("英语");
        ListView list = a.findViewById(R.id.swipe_target);
        // If the wait fails, the message lists every text on the screen.
        assertTrue(AppSteps.texts(a.getWindow().getDecorView()).toString(), waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        // Two courses match 英语, and the second adapter item must be the English full course; the
        // first item is not checked.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("考研英语全程班", ((CategoryCommendBean.CourseInfo) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void customerServiceOpensTheChatPage() {
        login();
        // The camera permission is granted before the service button is tapped, so no permission
        // request is pending when the chat screen is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = detail("考研英语全程班");
        Taps.tap(a.findViewById(R.id.tv_service));
        Activity chat = open(TQWebServiceAc.class, started(a, TQWebServiceAc.class));
        assertTrue(page(chat).contains("在线客服"));
    }

    @Test
    public void aHomeCourseCardOpensItsOwnCourse() {
        // No login is done here. The card must open a detail that shows its own name and 1980, and
        // not another course's name.
        Activity main = com.cyrevo.kaoyan.account.AccountSteps.mainScreen();
        awaitText(main, "考研数学全程班");
        Taps.tap(shown(main.getWindow().getDecorView(), "考研数学全程班"));
        Activity a = open(CourseDetailLiveAc.class, started(main, CourseDetailLiveAc.class));
        awaitText(a, "考研数学全程班");
        awaitText(a, "1980");
        assertFalse(shows(a, "考研政治免费公开课"));
    }

    /** The page the screen's web view loaded, from the Backend setting's host, as the web view gets it. */
    private static String page(Activity a) {
        android.webkit.WebView web = web(a.getWindow().getDecorView());
        // Waits until the web view has been asked to load a URL and checks that the URL is under
        // Backend.base(). It then fetches that URL with java.net, so the assertions see the HTML
        // the app asked for; IO errors become assertion failures.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(com.cyrevo.kaoyan.net.Backend.base()));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search of the view tree for the first WebView, returning null when there is
     * none.
     */
    private static android.webkit.WebView web(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = web(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
