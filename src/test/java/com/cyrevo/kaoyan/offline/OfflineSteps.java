/*
 * Holds the shared steps of the offline-class tests. login() must run first: it starts the stub
 * server, grants permissions, clears the seed user's old rows and logs in. main() then builds the
 * splash screen and follows the start chain to the main screen. started() and open() turn an
 * intent the previous screen started into a built activity. The view searches walk the decor tree
 * and treat a child of a RecyclerView as a list row.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.course.ui.calendar.CalendarActivity;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Steps of the offline-class tests: log the seed user in, open the main screen, read screens and stubs/server. */
final class OfflineSteps {
    private OfflineSteps() {
    }

    /**
     * Logs the seed user in through the login screen and forgets what earlier runs stored for him; clears the
     * router's repeat check and the click debounce, whose times come from an earlier test's clock.
     */
    static void login() {
        // The stub server must be up before its tables are touched or any login request is made.
        AppSteps.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        // Removes the seed user 1001's rows from the three offline tables, except rows for
        // schedule 5002; rows of other users stay.
        for (String t : new String[]{"offline-evaluations", "offline-records", "offline-signs"})
            for (java.util.Iterator<JsonElement> it = StubServer.table(t).iterator(); it.hasNext(); ) {
                com.google.gson.JsonObject o = it.next().getAsJsonObject();
                if (o.get("userId").getAsInt() == 1001 && !o.get("scheduleId").getAsString().equals("5002")) it.remove();
            }
        // Skips the login screen when 1001 is already logged in; the table cleanup above still
        // runs every time.
        if (UserSPF.getInstance().isLogin() && UserSPF.getInstance().getUserId() == 1001) return;
        com.cyrevo.kaoyan.account.AccountSteps.login();
    }

    /** The main screen as the start chain opens it (home tab shown). */
    static MainActivity main() {
        // The first-launch flag is cleared before the splash screen is built, so the chain that
        // AppSteps.next follows starts from a non-first launch.
        UserSPF.getInstance().setIsFirstLauncher(false);
        return (MainActivity) AppSteps.next(Robolectric.buildActivity(SplashAc.class).setup().get());
    }

    /** The class calendar as the home tab's calendar button opens it. */
    static CalendarActivity calendar(MainActivity main) {
        Taps.tap(main.findViewById(R.id.btn_calendar));
        return open(CalendarActivity.class, started(main, CalendarActivity.class));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(View root, String s) {
        return AppSteps.texts(root).stream().anyMatch(t -> t.contains(s));
    }

    static void await(Activity a, String s) {
        View root = a.getWindow().getDecorView();
        if (!waitFor(() -> shows(root, s), 8000)) throw new AssertionError(s + " not in " + AppSteps.texts(root));
    }

    /** Waits for the activity to start the given screen (skipping other intents) and returns its intent. */
    static Intent started(Activity a, Class<?> type) {
        // A one-element array, because the lambda passed to waitFor cannot assign a local
        // variable.
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            // Each poll drains every intent started so far; intents for other screens are consumed
            // and dropped, and when several match, the last one drained is kept.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) hit[0] = i;
            return hit[0] != null;
        }, 8000);
        // Fails after the 8 s wait with the screen's simple name.
        if (hit[0] == null) throw new AssertionError(type.getSimpleName() + " not started");
        return hit[0];
    }

    /** The first visible view with the id inside the row (of a list under root) that shows the text. */
    static View inRow(View root, String rowText, int id) {
        // Only visible view groups are searched, top-down, so the outermost row that qualifies is
        // found first.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            View own = root.findViewById(id);
            // A row is a view whose parent is a RecyclerView; its id view is returned only when
            // the row's texts contain rowText.
            if (own != null && root.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(root, rowText)) return own;
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = inRow(((ViewGroup) root).getChildAt(i), rowText, id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the visible clickable text view showing the text. */
    static void clickText(View v, String s) {
        View f = find(v, s);
        if (f == null) throw new AssertionError(s + " not in " + AppSteps.texts(v));
        Taps.tap(f);
    }

    private static View find(View v, String s) {
        // An invisible view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is exact text, unlike shows(), which matches a substring, and the view must
        // have a click listener.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** The "me" tab of the main screen. */
    static View me(MainActivity main) {
        // The fifth child (index 4) of the bottom bar is the tab tapped.
        Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        // The returned view is the my-courses entry, which callers tap to open the course list.
        return main.findViewById(R.id.tv_course_my_course);
    }

    /** The innermost list row under root that shows the text. */
    static View row(View root, String text) {
        // Children are searched before the view itself, so the deepest matching row wins over a
        // row that contains it.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = row(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        // A view counts as a row only when its parent is a RecyclerView and its texts contain the
        // text.
        return root.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(root, text) ? root : null;
    }

    /**
     * Returns the first WebView found depth-first, with no visibility check, or null when there is
     * none.
     */
    static android.webkit.WebView web(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /**
     * The view must be a TextView or a subclass of it.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
