/*
 * Walks the content screens the way a user reaches them: tab builds a fresh splash, follows it to
 * the main screen and taps a bottom-bar slot, and the other entry helpers chain tab, onScreen and
 * tapTo to reach the screen under test. onScreen, inRow, shows and rows(list, n) are polling
 * finders built on AppSteps.waitFor, each giving up after 8 s. onScreen also advances the main
 * looper by 20 ms and draws the window on every poll, so pagers and lists move on between checks.
 * all flattens a view tree depth first and serves both onScreen and toolbarIcon.
 */
package com.cyrevo.kaoyan.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.courses.CourseSteps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.information.InfoDetailsAc;
import com.cyrevo.kaoyan.ui.activity.information.InfoSearchAc;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolBattleAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolDetailAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.fragment.main.HomeFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.InfoFragmentNew;
import com.cyrevo.kaoyan.ui.fragment.main.MyFragment;
import com.cyrevo.kaoyan.ui.fragment.main.SchoolFragment;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.cyrevo.module.commentnew.activity.MyCommentActivity;

import org.robolectric.Robolectric;

/** Steps of the content tests: log in, reach a screen from the main screen as a person does, wait for rows, tap what shows. */
final class ContentSteps {
    private ContentSteps() {
    }

    static void login() {
        // The content tests have no @Before that starts the server, so login starts it before
        // logging in.
        AppSteps.server();
        com.cyrevo.kaoyan.account.AccountSteps.login();
    }

    /** The main screen as the program opens it on a later start (guide already seen), switched by its bottom bar to tab i; that tab's page. */
    static <F extends Fragment> F tab(int i, Class<F> type) {
        AppSteps.server();
        // This is set before the splash is built, so the splash takes the path of a later start.
        UserSPF.getInstance().setIsFirstLauncher(false);
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        // started gives the intent the splash fired for MainActivity, and open builds that screen
        // from it, so the main screen is the one the splash chose.
        MainActivity main = CourseSteps.open(MainActivity.class, CourseSteps.started(splash, MainActivity.class));
        // Slot i is the i-th child of the bottom bar, so indices follow the bar's order; these
        // tests use 0 for home, 1 for schools, 3 for news and 4 for me.
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(i));
        // The tab's page is picked by type from every fragment the main screen holds, since pages
        // of other tabs may be held alongside it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " is not on the main screen");
    }

    /** The home tab's entry grid (微课, 热门专题, 考研日历, 考研百科...). */
    static View homeGrid() {
        return tab(0, HomeFragmentNew.class).requireView().findViewById(R.id.rv_category);
    }

    /** The home tab's entry grid: the entry with this title. */
    static <T extends Activity> T homeEntry(String title, Class<T> type) {
        return tapTo(onScreen(homeGrid(), title), type);
    }

    /** The news tab: the article with this title, under the category tab with this name. */
    static InfoDetailsAc article(String category, String title) {
        View news = tab(3, InfoFragmentNew.class).requireView();
        // The category tab is tapped first so that its article list is the page on screen;
        // onScreen then rejects same-titled rows on a neighbouring page.
        Taps.tap(onScreen(news, category));
        return tapTo(onScreen(news, title), InfoDetailsAc.class);
    }

    /** The comments of an article (logged in): its 评论 entry. */
    static CommentListActivity articleComments(String category, String title) {
        InfoDetailsAc a = article(category, title);
        // The comment entrance exists only after the article has loaded; failing here gives a
        // clearer message than a null view reaching tapTo.
        if (!AppSteps.waitFor(() -> a.findViewById(R.id.ll_comment_entrance) != null, 8000)) throw new AssertionError("article not shown");
        return tapTo(a.findViewById(R.id.ll_comment_entrance), CommentListActivity.class);
    }

    /** The news tab's search icon. */
    static InfoSearchAc newsSearch() {
        return tapTo(tab(3, InfoFragmentNew.class).requireView().findViewById(R.id.iv_search), InfoSearchAc.class);
    }

    /** The "me" tab's 我的评论 (logged in). */
    static MyCommentActivity myComments() {
        return tapTo(tab(4, MyFragment.class).requireView().findViewById(R.id.ll_my_comment), MyCommentActivity.class);
    }

    /** The schools tab: the school row with this name. */
    static SchoolDetailAc school(String name) {
        return tapTo(onScreen(tab(1, SchoolFragment.class).requireView(), name), SchoolDetailAc.class);
    }

    /** The schools tab's search box. */
    static SchoolListAc schoolSearch() {
        return tapTo(onScreen(tab(1, SchoolFragment.class).requireView(), "院校搜索"), SchoolListAc.class);
    }

    /** The schools tab's major page (logged in): the schools that offer the target major. */
    static SchoolListAc majorSchools() {
        View schools = tab(1, SchoolFragment.class).requireView();
        // The major switch is tapped first because 开设院校 is on the major page, not the school page
        // the tab opens on.
        Taps.tap(schools.findViewById(R.id.tv_major));
        return tapTo(onScreen(schools, "开设院校"), SchoolListAc.class);
    }

    /** The schools tab's school-battle icon (logged in). */
    static SchoolBattleAc battle() {
        return tapTo(tab(1, SchoolFragment.class).requireView().findViewById(R.id.iv_school_battle), SchoolBattleAc.class);
    }

    /** Taps v and returns the screen of the given type that its screen opened. */
    static <T extends Activity> T tapTo(View v, Class<T> type) {
        Taps.tap(v);
        android.content.Context from = v.getContext();
        while (!(from instanceof Activity)) from = ((android.content.ContextWrapper) from).getBaseContext();
        return CourseSteps.open(type, CourseSteps.started((Activity) from, type));
    }

    /** The toolbar's icon button on the right (it has no id: a person knows it by its place). */
    static View toolbarIcon(Activity a) {
        ViewGroup bar = a.findViewById(R.id.customtoolbar);
        View icon = null;
        // all lists views parent first and in child order, so the last shown ImageButton wins; the
        // result is null when the toolbar shows none.
        for (View v : all(bar)) if (v instanceof ImageButton && v.isShown()) icon = v;
        return icon;
    }

    /** The text view under root that shows exactly the text with its middle on the screen (not on a page beside it), waiting up to 8 s. */
    static TextView onScreen(View root, String text) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable.
        TextView[] hit = new TextView[1];
        if (!AppSteps.waitFor(() -> {
            frame(root);
            Rect r = new Rect();
            int[] at = new int[2];
            for (View v : all(root)) {
                v.getLocationOnScreen(at);
                // Besides an exact text match, the view must be shown and partly visible, and the
                // horizontal middle of its laid-out width must fall inside its visible rectangle,
                // tested at that rectangle's vertical middle. A row on a page beside the current
                // one fails because its middle lies beyond what is visible, even when some of it
                // is on the screen.
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && v.getGlobalVisibleRect(r) && r.contains(at[0] + v.getWidth() / 2, r.centerY())) {
                    hit[0] = (TextView) v;
                    return true;
                }
            }
            return false;
        }, 8000)) throw new AssertionError("no \"" + text + "\" on screen in " + AppSteps.texts(root));
        return hit[0];
    }

    /**
     * Lets 20 ms pass and draws a frame of the window, as the screen would: what moves per frame
     * (a pager sliding to the page of a tapped tab) moves on, and new rows lay out.
     */
    private static void frame(View root) {
        // Moving the main looper's clock on by 20 ms runs whatever fell due in that time, such as
        // the next step of a pager's slide.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View window = root.getRootView();
        // Drawing is skipped until the window has a size, since a bitmap cannot be created with
        // zero width or height.
        if (window.getWidth() > 0 && window.getHeight() > 0)
            window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The view with the id in the list row (a direct child of the list) that shows the text. */
    static View inRow(View list, String text, int id) {
        View[] hit = new View[1];
        if (!AppSteps.waitFor(() -> {
            // Only direct children of the list count as rows; the text may sit anywhere inside a
            // row.
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                View row = ((ViewGroup) list).getChildAt(i);
                // Text and id must be found in the same row, so a row showing the text but lacking
                // the id is passed over.
                if (AppSteps.texts(row).contains(text) && row.findViewById(id) != null) {
                    hit[0] = row.findViewById(id);
                    return true;
                }
            }
            return false;
        }, 8000)) throw new AssertionError("no row showing \"" + text + "\" in " + AppSteps.texts(list));
        return hit[0];
    }

    private static java.util.List<View> all(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        // The recursion adds each view before its children, giving a depth-first, parent-first
        // list that includes root itself.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Opens a screen directly: only for screens no screen of the app opens. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        AppSteps.server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(Activity a, String text) {
        // The separator keeps the end of one text and the start of the next from joining into a
        // match that neither view shows.
        return AppSteps.waitFor(() -> String.join("|", AppSteps.texts(a.getWindow().getDecorView())).contains(text), 8000);
    }

    static int rows(View list) {
        // Rows are counted from the adapter, not from laid-out children, so items scrolled out of
        // view count too; any other kind of view fails the cast to AdapterView.
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> ad = ((RecyclerView) list).getAdapter();
            return ad == null ? 0 : ad.getItemCount();
        }
        AdapterView<?> v = (AdapterView<?>) list;
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    static boolean rows(View list, int n) {
        // Waits for at least n rows, not exactly n, so tests that need an exact count assert
        // rows(list) again afterwards.
        return AppSteps.waitFor(() -> rows(list) >= n, 8000);
    }
}
