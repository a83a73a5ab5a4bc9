/*
 * Checks what a user sees and taps on the main screens under Robolectric: home entries, course
 * cards, school details, orders, messages, favourites and comments. start turns the splash into a
 * MainActivity and throws away every screen started during launch, so opened only sees what a
 * later tap starts. logIn signs in through the login screen and then calls start again, replacing
 * main. tab, page and root find views, and most checks compare the class name of the next started
 * intent.
 */
package com.cyrevo.kaoyan.main;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.Taps.tap;
import static com.cyrevo.kaoyan.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.home.KaoyanCalendarActivity;
import com.cyrevo.kaoyan.ui.activity.hotspecial.HotSpecialAc;
import com.cyrevo.kaoyan.ui.activity.kaoyanbaike.KaoyanEncyclopediasAc;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseNewTwoAc;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsCourseActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsDetailActivity;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsTypeActivity;
import com.cyrevo.kaoyan.ui.activity.myself.order.MyOrderAc;
import com.cyrevo.kaoyan.ui.fragment.CollectCourseFragment;
import com.cyrevo.kaoyan.ui.fragment.CollectQuestionFragment;
import com.cyrevo.kaoyan.ui.fragment.main.HomeFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.InfoFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.MyFragment;
import com.cyrevo.kaoyan.ui.fragment.main.SchoolFragment;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** What a person sees and taps on the screens: labels, rows that open, tabs that switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ScreensTest {
    private MainActivity main;

    @Before
    public void open() {
        AppSteps.server();
        UserSPF.getInstance().setIsFirstLauncher(false);
        // The same start is used again by logIn, which is why main is a field that can be
        // replaced.
        main = start();
    }

    @After
    public void close() {
        DefaultContextExtKt.stopKoin();
    }

    /** Starts the app; screens that earlier steps asked for and nobody opened are let go. */
    private static MainActivity start() {
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        MainActivity main = null;
        // Every intent the splash started is taken off its queue. Only the one for MainActivity is
        // built, with that same intent, and the rest are dropped. If the splash started no
        // MainActivity, main stays null.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
            }
        }
        // Lets MainActivity finish its startup work first, so screens it starts during launch are
        // already queued when the queue is drained.
        AppSteps.settle(300);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // nothing: only what a tap starts from here on counts
        }
        return main;
    }

    private View tab(int index, Class<? extends Fragment> type) {
        return AppSteps.tab(main, index, type);
    }

    private static String opened(Activity from) {
        // Reads one intent off the queue, so each call sees the next screen started. It returns
        // null when nothing was started, and the null then shows in assertEquals.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View page(Activity a, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type. That view can be null if
        // the fragment has not created it yet.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Logs the seed user in from the me tab's login screen, then starts the app again. */
    private void logIn() {
        // iv_no_login is the avatar shown while nobody is logged in.
        View avatar = tab(4, MyFragment.class).findViewById(R.id.iv_no_login);
        Activity next = null;
        // Taps at most three times and stops as soon as AppSteps.next returns a screen.
        for (int i = 0; i < 3 && next == null; i++) {
            tap(avatar);
            next = AppSteps.next(main);
        }
        LoginActivity login = (LoginActivity) next;
        // Tapped before the fields are filled in, to use the account-and-password way of logging
        // in.
        tap(login.findViewById(R.id.tv_login_account));
        ((EditText) login.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        // The agreement box must be ticked before the login button is tapped.
        tap(login.findViewById(R.id.cb_agreement));
        tap(login.findViewById(R.id.btn_login));
        // Waits up to 15 s for the login to be stored in UserSPF.
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
        // Starts the app again, so the main screen and its tabs are built for the logged-in user.
        main = start();
    }

    @Test
    public void homeEntriesShowAndOpenTheirScreens() {
        View home = tab(0, HomeFragmentNew.class);
        // Each label is paired with the screen it must open. "题库" leads to LoginActivity because
        // no one is logged in here.
        Object[][] entries = {{"微课", MicroCourseNewTwoAc.class}, {"热门专题", HotSpecialAc.class},
                {"考研日历", KaoyanCalendarActivity.class}, {"考研百科", KaoyanEncyclopediasAc.class}, {"题库", LoginActivity.class}};
        for (Object[] e : entries) {
            tap(home.findViewById(R.id.rv_category), (String) e[0]);
            // The label is used as the failure message, to name the entry that opened the wrong
            // screen.
            assertEquals((String) e[0], ((Class<?>) e[1]).getName(), opened(main));
        }
    }

    @Test
    public void aCourseCardOpensFromItsTitleAndPrice() {
        View home = tab(0, HomeFragmentNew.class);
        tap(home, "考研数学全程班");
        // Tapping the title opens the live detail screen.
        assertEquals(CourseDetailLiveAc.class.getName(), opened(main));
        // Switches the home course list to another category before its card is tapped.
        tap(home.findViewById(R.id.tv_course));
        tap(home, "考研英语全程班");
        assertEquals(CourseDetailLiveAc.class.getName(), opened(main));
    }

    @Test
    public void schoolDetailButtonsSayWhatTheyOpen() {
        tap(tab(1, SchoolFragment.class), "北京大学");
        Activity school = AppSteps.next(main);
        // The school name is filled in only once the detail has loaded, so the labels are checked
        // after that.
        assertTrue(waitFor(() -> ((android.widget.TextView) school.findViewById(R.id.tv_school_name)).length() > 0, 8000));
        for (String label : List.of("学校概况", "招生简章", "专业", "招生比例", "分数线", "复试信息", "就业方向", "奖励政策", "院校资讯", "查导师", "联系方式")) {
            text(root(school), label);
        }
        tap(root(school), "联系方式");
        // The "联系方式" button starts a page whose title extra repeats the button's label.
        Intent page = shadowOf(school).getNextStartedActivity();
        assertEquals("联系方式", page.getStringExtra("title"));
    }

    @Test
    public void orderTabsSwitchByTheirLabels() {
        logIn();
        View me = tab(4, MyFragment.class);
        tap(me, "我的订单");
        MyOrderAc orders = (MyOrderAc) AppSteps.next(main);
        ViewPager pages = orders.findViewById(R.id.vp_container);
        tap(root(orders), "已支付");
        // "已支付" is page 1 and "待支付" is page 0 of the order pager.
        assertEquals(1, pages.getCurrentItem());
        // Besides moving the pager, the label itself is marked selected.
        assertTrue(orders.findViewById(R.id.tv_payed).isSelected());
        tap(root(orders), "待支付");
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void messagesOpenFromWhatTheRowShows() {
        logIn();
        tap(tab(4, MyFragment.class), "消息");
        Activity types = AppSteps.next(main);
        assertTrue(types instanceof NewsTypeActivity);
        tap(root(types), "系统消息");
        // AppSteps.next is asked about types, the screen that started the system messages.
        Activity system = AppSteps.next(types);
        assertTrue(system instanceof NewsActivity);
        // The message rows come from the server, so this waits up to 15 s for a content view to
        // exist.
        assertTrue(waitFor(() -> system.findViewById(R.id.tv_news_content) != null, 15000));
        tap(system.findViewById(R.id.tv_news_content));
        assertEquals(NewsDetailActivity.class.getName(), opened(system));
        // System messages offer "删除". Course messages below must not offer it.
        text(root(system), "删除");

        // Taps on the types screen again. It is still the screen the next activity is started
        // from.
        tap(root(types), "课程消息");
        Activity course = AppSteps.next(types);
        assertTrue(course instanceof NewsCourseActivity);
        assertTrue(waitFor(() -> texts(root(course)).stream().anyMatch(t -> t.contains("讲义已上传")), 15000));
        assertFalse(texts(root(course)).contains("删除"));
    }

    @Test
    public void favouritesListTheCourseWithoutTheEmptyText() {
        logIn();
        tap(tab(0, HomeFragmentNew.class), "考研数学全程班");
        Activity course = AppSteps.next(main);
        android.widget.CheckedTextView favourite = course.findViewById(R.id.tv_collection);
        // Gives the course screen 1 s to load its favourite state before it is read.
        AppSteps.settle(1000);
        // Ticks favourite only if it is not already set, so the test passes whatever the state was
        // before.
        if (!favourite.isChecked()) {
            tap(text(root(course), "收藏"));
        }
        assertTrue(waitFor(favourite::isChecked, 8000));

        tap(tab(4, MyFragment.class), "我的收藏");
        Activity favourites = AppSteps.next(main);
        View courses = page(favourites, CollectCourseFragment.class);
        assertTrue(waitFor(() -> texts(courses).contains("考研数学全程班"), 8000));
        assertFalse(texts(courses).contains("一切空空如也，快快去收藏吧！"));
        // Switches the favourites screen to its question page before that fragment's view is
        // looked up.
        tap(root(favourites), "题目");
        View questions = page(favourites, CollectQuestionFragment.class);
        assertTrue(waitFor(() -> texts(questions).contains("2024年考研政治真题"), 8000)); // the seed user's favourite, in stubs/server/data
        assertFalse(texts(questions).contains("一切空空如也，快快去收藏吧！"));
        // Unticks favourite on the course screen at the end, which brings the state back to how
        // the test found it.
        tap(text(root(course), "收藏"));
        assertTrue(waitFor(() -> !favourite.isChecked(), 8000));
    }

    @Test
    public void publishingWithNothingTypedAsksForAComment() {
        logIn();
        tap(tab(3, InfoFragmentNew.class), "考研大纲发布");
        Activity article = AppSteps.next(main);
        tap(text(root(article), "评论"));
        Activity comments = AppSteps.next(article);
        assertTrue(comments instanceof CommentListActivity);
        // The comment box shows the hint from R.string.comment_add_hint.
        text(root(comments), comments.getString(R.string.comment_add_hint));
        tap(root(comments), "发布");
        // Publishing an empty comment is refused with a toast instead of a request.
        assertEquals("请添加你的评论...", ShadowToast.getTextOfLatestToast());
    }
}
