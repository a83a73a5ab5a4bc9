package com.cyrevo.kaoyan.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;

/** Steps of the content tests: log in, open a screen as its caller does, wait for rows, tap a row. */
final class ContentSteps {
    private ContentSteps() {
    }

    static void login() {
        AppSteps.server();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isToLoginAc", true)).setup().get();
        a.findViewById(R.id.tv_login_account).performClick();
        ((EditText) a.findViewById(R.id.user_name)).setText("13800000000");
        ((EditText) a.findViewById(R.id.user_pwd)).setText("123456");
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        if (!AppSteps.waitFor(() -> UserSPF.getInstance().isLogin(), 8000)) throw new AssertionError("login failed");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        AppSteps.server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(Activity a, String text) {
        return AppSteps.waitFor(() -> String.join("|", AppSteps.texts(a.getWindow().getDecorView())).contains(text), 8000);
    }

    static int rows(View list) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> ad = ((RecyclerView) list).getAdapter();
            return ad == null ? 0 : ad.getItemCount();
        }
        AdapterView<?> v = (AdapterView<?>) list;
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    static boolean rows(View list, int n) {
        return AppSteps.waitFor(() -> rows(list) >= n, 8000);
    }

    /** Taps row i of a list; in a RecyclerView the row's view with the given id (0: the row). */
    static void tap(View list, int i, int id) {
        if (list instanceof AdapterView) {
            AdapterView<?> v = (AdapterView<?>) list;
            v.performItemClick(v.getAdapter().getView(i, null, v), i, i);
            return;
        }
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(i).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }
}
