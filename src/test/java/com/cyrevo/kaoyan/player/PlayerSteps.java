package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;

/** Steps of the player tests: log the seed user in, find a view by its text. */
final class PlayerSteps {
    private PlayerSteps() {
    }

    /** Logs in; first drops the app's singletons (wendu.db helper, download manager) kept from an earlier test's application. */
    static void login() {
        DBHelper.dbHelper = null;
        try {
            java.lang.reflect.Field f = DownloadManager.class.getDeclaredField("downloadManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppSteps.server();
        if (UserSPF.getInstance().isLogin() && UserSPF.getInstance().getUserId() == 1001) return; // the seed user, not one an earlier test left
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isToLoginAc", true)).setup().get();
        a.findViewById(R.id.tv_login_account).performClick();
        ((EditText) a.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) a.findViewById(R.id.user_pwd)).setText("123456");
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        if (!waitFor(() -> UserSPF.getInstance().isLogin(), 8000)) throw new AssertionError("login failed");
    }

    /** The first visible view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = find(((ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
