/*
 * Opens the app the way a user does and checks the five main tabs and the bottom bar under
 * Robolectric. Before each test, the server is running, the first-launch flag is cleared and the
 * splash is built; AppSteps.next then gives the MainActivity it leads to. tab selects a page by
 * index and returns the view of the expected fragment, and shows polls that view for texts while
 * running the main looper. Koin is stopped after each test.
 */
package com.cyrevo.kaoyan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.ui.fragment.main.HomeFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.InfoFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.MyFragment;
import com.cyrevo.kaoyan.ui.fragment.main.QuestionBankFragment;
import com.cyrevo.kaoyan.ui.fragment.main.SchoolFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.koin.core.context.DefaultContextExtKt;

/** The main screen as the guide opens it: each tab shows what stubs/server holds; the bottom bar switches tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainTabsTest {
    private MainActivity main;

    @Before
    public void open() {
        // Started before the splash is built, so the app's first loads have something to answer
        // them.
        AppSteps.server();
        // Set before the splash exists, so it is already in place when the splash starts.
        UserSPF.getInstance().setIsFirstLauncher(false);
        // AppSteps.next is given the finished splash and returns the MainActivity the test works
        // on.
        main = (MainActivity) AppSteps.next(Robolectric.buildActivity(SplashAc.class).setup().get());
    }

    @After
    public void close() {
        DefaultContextExtKt.stopKoin();
    }

    private View tab(int index, Class<? extends Fragment> type) {
        return AppSteps.tab(main, index, type);
    }

    private void shows(View page, String... texts) {
        for (String text : texts) {
            // The failure message lists every text on the page. Each poll advances the main looper
            // by 20 ms of virtual time, so posted and delayed work runs between checks, for up to
            // 8000 ms.
            assertTrue(text + " in " + AppSteps.texts(page), AppSteps.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return AppSteps.texts(page).contains(text);
            }, 8000));
        }
    }

    @Test
    public void homeShowsTheCoursesAndTheRecommendedNews() {
        shows(tab(0, HomeFragmentNew.class), "考研数学全程班", "数学冲刺指南");
    }

    @Test
    public void homeCourseTitleListsTheCoursesOfTheCategory() {
        View home = tab(0, HomeFragmentNew.class);
        Taps.tap(home.findViewById(R.id.tv_course));
        // Tapping the course title switches the home list to another category, whose courses and
        // "四六级" entry appear.
        shows(home, "考研英语冲刺班", "四六级");
        // After that switch, the news section's "更多资讯" is gone.
        assertFalse(AppSteps.texts(home).contains("更多资讯"));
    }

    @Test
    public void schoolTabShowsTheHotSchools() {
        shows(tab(1, SchoolFragment.class), "北京大学", "清华大学");
    }

    @Test
    public void questionBankTabShowsTheSubjects() {
        shows(tab(2, QuestionBankFragment.class), "考研政治", "考研英语一");
    }

    @Test
    public void newsTabShowsTheArticles() {
        shows(tab(3, InfoFragmentNew.class), "考研大纲发布");
    }

    @Test
    public void meTabOffersTheLoginAndShowsTheSubject() {
        shows(tab(4, MyFragment.class), "登录/注册", "考研政治");
    }

    @Test
    public void theBottomBarSwitchesTabs() {
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The order jumps around on purpose, so each tap moves to a page that is not next to the
        // current one. Child i of bottom_bar is expected to select page i.
        for (int i : new int[]{3, 1, 4, 0, 2}) {
            Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
