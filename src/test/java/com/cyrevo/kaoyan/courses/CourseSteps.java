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

    /** Clicks the visible view showing the text (toolbar buttons have no id of their own). */
    static void clickText(Activity a, String s) {
        find(a.getWindow().getDecorView(), s).performClick();
    }

    private static android.view.View find(android.view.View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    /** Rows of a stubs/server table whose field equals value. */
    static List<JsonObject> rows(String table, String field, String value) {
        return new ArrayList<>(StubServer.where(table, field, value));
    }
}
