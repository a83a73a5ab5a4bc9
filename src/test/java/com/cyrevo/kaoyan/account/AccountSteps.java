package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Steps of the account tests: the login screen, SMS codes from stubs/server, dialogs. */
public final class AccountSteps {
    static final String SEED = "13800000000";

    private AccountSteps() {
    }

    /** A phone number no earlier run has used. */
    static String fresh() {
        return "139" + String.format("%08d", (long) (Math.random() * 1e8));
    }

    /** Taps the view with this id on the screen and returns the screen the app started from it. */
    static Activity tapTo(Activity a, int id) {
        return tapTo(a, a.findViewById(id));
    }

    /** Taps the text on the screen and returns the screen the app started from it. */
    static Activity tapTo(Activity a, String text) {
        return tapTo(a, com.cyrevo.kaoyan.Taps.text(a.getWindow().getDecorView(), text));
    }

    private static Activity tapTo(Activity a, View v) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // what the screen started before the tap (a login screen already gone through)
        }
        if (!v.isShown()) throw new AssertionError(v + " not shown");
        click(v);
        if (!waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000)) throw new AssertionError("nothing opened");
        return AppSteps.next(a);
    }

    /** The screen the "me" tab's entry with this id opens (main screen of a later start). */
    public static Activity fromMe(int entry) {
        return tapTo(meTab(), entry);
    }

    /** Taps a view as a person does (Taps.tap re-arms ButterKnife's click debounce). */
    static void click(View v) {
        com.cyrevo.kaoyan.Taps.tap(v);
    }

    /** Types s into the field a key at a time, as a person does (the phone fields space a typed number, not a pasted one). */
    static void text(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        e.setText("");
        for (char c : (s == null ? "" : s).toCharArray()) e.append(String.valueOf(c));
    }

    public static void byPassword(LoginActivity a, String user, String pwd) {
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

    /** The main screen on a later start (guide already seen), on its home tab. */
    public static Activity mainScreen() {
        AppSteps.server();
        UserSPF.getInstance().setIsFirstLauncher(false);
        return AppSteps.next(Robolectric.buildActivity(SplashAc.class).setup().get());
    }

    /** The main screen on a later start, on its "me" tab. */
    static Activity meTab() {
        Activity main = mainScreen();
        com.cyrevo.kaoyan.Taps.tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4));
        return main;
    }

    /** The login screen as a guest reaches it: the "me" tab's login avatar. */
    public static LoginActivity loginScreen() {
        return (LoginActivity) fromMe(R.id.iv_no_login);
    }

    /** Completes a new account's profile on PerfectDataActivity: target major (searched), exam year, target school. */
    static void completeProfile(Activity perfect) {
        click(perfect.findViewById(R.id.tv_target_major));
        Activity goal = AppSteps.next(perfect);
        EditText q = goal.findViewById(R.id.ed_serach);
        com.cyrevo.kaoyan.Taps.tap(q);
        AppSteps.search(q, "计算机");
        com.cyrevo.kaoyan.Taps.tap(goal.findViewById(R.id.profession_search_list), "计算机科学与技术");
        click(((ViewGroup) perfect.findViewById(R.id.flexbox_teacher_layout)).getChildAt(0).findViewById(R.id.tv_teacher_name));
        click(perfect.findViewById(R.id.rl_target_school));
        Activity schools = AppSteps.next(perfect);
        RecyclerView list = schools.findViewById(R.id.swipe_target);
        if (!waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 15000)) throw new AssertionError("no schools listed");
        click(list.getChildAt(0).findViewById(R.id.ll_school));
        click(perfect.findViewById(R.id.tv_submit));
    }

    /** Logs out as a person does: me -> 设置 -> 退出登录, confirmed. */
    public static void logOut() {
        click(fromMe(R.id.tv_my_set).findViewById(R.id.tv_logout));
        confirm();
        if (!waitFor(() -> !UserSPF.getInstance().isLogin(), 15000)) throw new AssertionError("still logged in");
    }

    /** Logs the seed user (13800000000 / 123456) in through the login screen, reached from the "me" tab. */
    public static void login() {
        byPassword(loginScreen(), SEED, "123456");
        if (!waitFor(() -> UserSPF.getInstance().isLogin(), 15000)) throw new AssertionError("login failed");
    }

    /** Registers a fresh phone by SMS and completes its profile, which logs it in; its row in stubs/server. */
    public static JsonObject freshLogin() {
        String p = fresh();
        LoginActivity a = loginScreen();
        bySms(a, p);
        if (!waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 15000)) throw new AssertionError("no profile form");
        completeProfile(AppSteps.next(a));
        if (!waitFor(() -> UserSPF.getInstance().isLogin(), 15000)) throw new AssertionError("registration failed");
        return StubServer.first("users", "mobile", p);
    }

    /** Picks a small JPEG as the avatar: me -> profile -> 头像, the picture selector's result. */
    public static void pickAvatar() throws IOException {
        click(fromMe(R.id.ll_login).findViewById(R.id.ll_update_avatar));
        AppSteps.settle(300);
        if (PictureSelectionConfig.listener == null) throw new AssertionError("no picture selector");
        File pic = File.createTempFile("avatar", ".jpg");
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia m = new LocalMedia();
        m.setCompressPath(pic.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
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
