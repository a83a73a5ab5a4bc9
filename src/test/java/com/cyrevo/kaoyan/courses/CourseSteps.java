/*
 * Shared static steps for the course tests. login prepares the stub server and the seed user. me
 * and search walk from the app's start to a target screen, and open with started turns the intents
 * a screen fires into built Robolectric activities, since Robolectric only records started
 * activities. The text helpers walk the view tree and read TextView text, and the table helpers
 * read and remove rows in StubServer tables, which keep their contents across tests. Waits use
 * AppSteps.waitFor with an 8000 ms limit and idle the main looper in 20 ms steps.
 */
package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Steps of the course tests: log the seed user in, open screens, read what stubs/server stored. */
public final class CourseSteps {
    private CourseSteps() {
    }

    public static void login() {
        AppSteps.server();
        // The permission is granted on every call, before the early return, so a test that reuses
        // an earlier login still has it.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (UserSPF.getInstance().isLogin() && UserSPF.getInstance().getUserId() == 1001) return; // the seed user, not one an earlier test left
        com.cyrevo.kaoyan.account.AccountSteps.login();
    }

    /** Opens the main screen as the start chain does, taps the "me" tab and there the entry with this id; returns the screen it opened. */
    public static <T extends Activity> T me(int entry, Class<T> type) {
        // The first-launch flag is cleared before the splash is built, and next then returns the
        // activity the splash started.
        UserSPF.getInstance().setIsFirstLauncher(false);
        Activity main = AppSteps.next(Robolectric.buildActivity(com.cyrevo.kaoyan.ui.activity.login.SplashAc.class).setup().get());
        // Child 4 of bottom_bar is the me tab, so this index depends on the order of the bar's
        // children.
        Taps.tap(((android.view.ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        Taps.tap(main.findViewById(entry));
        return open(type, started(main, type));
    }

    /** Opens the main screen as the start chain does, switches its home tab to 课程, taps the search button there and searches the keyword; returns the search screen. */
    public static com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc search(String keyword) {
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) com.cyrevo.kaoyan.account.AccountSteps.mainScreen();
        android.view.View home = AppSteps.tab(main, 0, com.cyrevo.kaoyan.ui.fragment.main.HomeFragmentNew.class);
        // tv_course switches the home tab to 课程 first, so that btn_scan opens the course search.
        Taps.tap(home.findViewById(R.id.tv_course));
        Taps.tap(home.findViewById(R.id.btn_scan));
        com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc a = open(com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc.class, started(main, com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc.class));
        android.widget.EditText box = a.findViewById(R.id.ed_serach);
        Taps.tap(box);
        AppSteps.search(box, keyword);
        return a;
    }

    /** Taps the list row (of a RecyclerView or ListView) showing the text and returns the screen of the given type it opened (null: none). */
    public static <T extends Activity> T tapRow(Activity a, String text, Class<T> type) {
        awaitText(a, text);
        Taps.tap(shown(a.getWindow().getDecorView(), text));
        // A null type makes the tap the only step, for rows that expand in place instead of
        // opening a screen.
        return type == null ? null : open(type, started(a, type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible, so the returned activity has its views
        // built and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        // Throws a ClassCastException if the view with this id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shows(Activity a, String s) {
        // This is a substring match over every text under the decor view, so "1980" also matches a
        // longer price text.
        return AppSteps.texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(s));
    }

    /** Waits until the screen shows the text; the failure lists what it shows. */
    public static void awaitText(Activity a, String s) {
        if (!waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lets the next frame lay out new views
            return shows(a, s);
        }, 8000)) throw new AssertionError(s + " not in " + AppSteps.texts(a.getWindow().getDecorView()));
    }

    /** Waits for the screen to start the given activity (skipping other intents) and returns its intent. */
    public static Intent started(Activity a, Class<?> type) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] hit = new Intent[1];
        List<String> seen = new java.util.ArrayList<>();
        waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // runs delayed posts (download callbacks)
            // Drains every queued start on each poll. Matches go to hit, where a later match
            // replaces an earlier one, and the others are kept in seen for the failure message.
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) hit[0] = i;
                else seen.add(String.valueOf(i.getComponent()));
            return hit[0] != null;
        }, 8000);
        if (hit[0] == null) throw new AssertionError(type.getSimpleName() + " not started; started instead: " + seen);
        return hit[0];
    }

    /** Taps the visible view showing the text (toolbar buttons have no id of their own). */
    public static void clickText(Activity a, String s) {
        Taps.tap(find(a.getWindow().getDecorView(), s));
    }

    /** The first visible text view under v showing exactly the text, or null. */
    public static android.view.View shown(android.view.View v, String s) {
        // A view whose own visibility is not VISIBLE is skipped together with its whole subtree.
        // contentEquals requires the full text, unlike shows.
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = shown(((android.view.ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    static android.view.View find(android.view.View v, String s) {
        // Unlike shown, this ignores visibility and only accepts a text view with a click
        // listener, so a plain label with the same text is passed over.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** Forgets what earlier runs stored for the seed user on a course or lesson (stubs/server keeps its state). */
    static void reset(String courseId, String lessonId) {
        // Orders are matched on their JSON text, so the product id and the buyer id only need to
        // appear somewhere in the order.
        drop("orders", e -> e.toString().contains("\"ProductID\":\"" + courseId + "\"") && e.toString().contains("\"BuyerID\":\"1001\""));
        // An empty id matches only rows whose field is the empty string, so reset("101", "")
        // leaves real lesson comments alone.
        drop("course-comments", e -> e.getAsJsonObject().get("CourseLessonId").getAsString().equals(lessonId));
        drop("course-agreements", e -> e.getAsJsonObject().get("PackageId").getAsString().equals(courseId));
        drop("course-ratings", e -> e.getAsJsonObject().get("CourseID").getAsString().equals(courseId));
        drop("course-relearn", e -> e.getAsJsonObject().get("packageId").getAsString().equals(courseId));
        // course-plays rows are keyed as "1001:" plus the course id.
        drop("course-plays", e -> e.getAsJsonObject().get("key").getAsString().equals("1001:" + courseId));
    }

    private static void drop(String table, java.util.function.Predicate<com.google.gson.JsonElement> p) {
        // Each row is tested once, and matching rows are removed through the iterator while the
        // table is walked.
        for (java.util.Iterator<com.google.gson.JsonElement> it = StubServer.table(table).iterator(); it.hasNext(); )
            if (p.test(it.next())) it.remove();
    }

    /** Rows of a stubs/server table whose field equals value. */
    static List<JsonObject> rows(String table, String field, String value) {
        // The matches are copied into a new list, so callers can index it and keep it while the
        // table changes.
        return new ArrayList<>(StubServer.where(table, field, value));
    }
}
