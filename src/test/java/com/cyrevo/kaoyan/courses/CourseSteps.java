package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Steps of the course tests: log the seed user in, open screens, read what stubs/server stored. */
final class CourseSteps {
    private CourseSteps() {
    }

    static void login() {
        AppSteps.server();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (UserSPF.getInstance().isLogin()) return;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isToLoginAc", true)).setup().get();
        a.findViewById(R.id.tv_login_account).performClick();
        ((EditText) a.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) a.findViewById(R.id.user_pwd)).setText("123456");
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        if (!waitFor(() -> UserSPF.getInstance().isLogin(), 8000)) throw new AssertionError("login failed");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity a, String s) {
        return AppSteps.texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(s));
    }

    /** Waits until the screen shows the text; the failure lists what it shows. */
    static void awaitText(Activity a, String s) {
        if (!waitFor(() -> shows(a, s), 8000)) throw new AssertionError(s + " not in " + AppSteps.texts(a.getWindow().getDecorView()));
    }

    /** Waits for the screen to start the given activity (skipping other intents) and returns its intent. */
    static Intent started(Activity a, Class<?> type) {
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) hit[0] = i;
            return hit[0] != null;
        }, 8000);
        if (hit[0] == null) throw new AssertionError(type.getSimpleName() + " not started");
        return hit[0];
    }

    /** Clicks the visible view showing the text (toolbar buttons have no id of their own). */
    static void clickText(Activity a, String s) {
        find(a.getWindow().getDecorView(), s).performClick();
    }

    static android.view.View find(android.view.View v, String s) {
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
        drop("orders", e -> e.toString().contains("\"ProductID\":\"" + courseId + "\"") && e.toString().contains("\"BuyerID\":\"1001\""));
        drop("course-comments", e -> e.getAsJsonObject().get("CourseLessonId").getAsString().equals(lessonId));
        drop("course-agreements", e -> e.getAsJsonObject().get("PackageId").getAsString().equals(courseId));
        drop("course-ratings", e -> e.getAsJsonObject().get("CourseID").getAsString().equals(courseId));
        drop("course-relearn", e -> e.getAsJsonObject().get("packageId").getAsString().equals(courseId));
    }

    private static void drop(String table, java.util.function.Predicate<com.google.gson.JsonElement> p) {
        for (java.util.Iterator<com.google.gson.JsonElement> it = StubServer.table(table).iterator(); it.hasNext(); )
            if (p.test(it.next())) it.remove();
    }

    /** Rows of a stubs/server table whose field equals value. */
    static List<JsonObject> rows(String table, String field, String value) {
        return new ArrayList<>(StubServer.where(table, field, value));
    }
}
