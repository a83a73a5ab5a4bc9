package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.spf.UserSPF;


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
        com.cyrevo.kaoyan.account.AccountSteps.login();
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
