package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Steps of the account tests: the login screen, SMS codes from stubs/server, dialogs. */
final class AccountSteps {
    static final String SEED = "13800000000";

    private AccountSteps() {
    }

    /** Clears the session that UserSPF (a process-wide singleton) keeps from an earlier test. */
    static void loggedOut() {
        UserSPF.getInstance().setLogin(false).setUserId(0).setAccessToken("");
        UserSPF.getInstance().setLoginTime("");
    }

    /** A phone number no earlier run has used. */
    static String fresh() {
        return "139" + String.format("%08d", (long) (Math.random() * 1e8));
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    static LoginActivity loginScreen() {
        AppSteps.server();
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isToLoginAc", true)).setup().get();
    }

    /** Clicks a view; re-arms ButterKnife's click debounce, whose reset was posted to an earlier test's looper. */
    static void click(View v) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void byPassword(LoginActivity a, String user, String pwd) {
        click(a.findViewById(R.id.tv_login_account));
        text(a, R.id.user_name, user);
        text(a, R.id.user_pwd, pwd);
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
    }

    static void bySms(LoginActivity a, String phone) {
        text(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.tv_get_code));
        text(a, R.id.et_code, code(phone));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
    }

    /** Logs the seed user in through the login screen. */
    static void login() {
        byPassword(loginScreen(), SEED, "123456");
        if (!waitFor(() -> UserSPF.getInstance().isLogin(), 15000)) throw new AssertionError("login failed");
    }

    /** Registers a fresh phone by SMS and keeps its session, as a completed login would. */
    static JsonObject freshLogin() {
        String p = fresh();
        bySms(loginScreen(), p);
        waitFor(() -> StubServer.first("users", "mobile", p) != null, 15000);
        JsonObject u = StubServer.first("users", "mobile", p);
        u.addProperty("isComplete", true);
        UserSPF.getInstance().setUserId(u.get("userId").getAsInt()).setAccessToken(u.get("accessToken").getAsString()).setLogin(true);
        UserSPF.getInstance().setUserMobile(p);
        UserSPF.getInstance().setStudentNo(u.get("studentId").getAsString());
        return u;
    }

    /** The SMS code stubs/server issued for the phone (waits for the app's request). */
    static String code(String phone) {
        String[] c = new String[1];
        waitFor(() -> {
            JsonElement e = get("/stub/sms?phone=" + phone).get("code");
            c[0] = e == null || e.isJsonNull() ? null : e.getAsString();
            return c[0] != null;
        }, 15000);
        return c[0];
    }

    static com.google.gson.JsonObject get(String path) {
        try (Scanner s = new Scanner(new URL("http://127.0.0.1:" + AppSteps.PORT + path).openStream(), "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the confirm button of the latest two-button dialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.dg_confirm));
    }
}
