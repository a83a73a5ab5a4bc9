package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;

/** Steps of the player tests: log the seed user in, tap a list row by its text. */
final class PlayerSteps {
    private PlayerSteps() {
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

    /** The row (direct child of a RecyclerView) under root holding a text view with this text, or null. */
    static View row(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
