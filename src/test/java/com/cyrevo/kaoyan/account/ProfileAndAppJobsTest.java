package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.myself.MyselfDataActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AboutUsActivity;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Profile region and avatar, about us, sharing the app, the update check. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndAppJobsTest {
    @Before
    public void start() {
        loggedOut();
        AppSteps.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    @Test
    public void regionFromThePickerIsSaved() {
        login();
        JsonObject u = StubServer.first("users", "mobile", SEED);
        u.remove("cityId");
        Activity me = open(MyselfDataActivity.class);
        AppSteps.settle(1500);
        click(me.findViewById(R.id.ll_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "北京市  北京市".equals(((TextView) me.findViewById(R.id.tv_address)).getText().toString()), 2000));
        text(me, R.id.et_nick, "昵称" + fresh().substring(7));
        me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(waitFor(() -> u.has("cityId") && "1101".equals(u.get("cityId").getAsString()), 15000));
        assertEquals("北京市", u.get("provinceName").getAsString());
    }

    @Test
    public void avatarFromAPictureIsUploaded() throws Exception {
        login();
        JsonObject u = StubServer.first("users", "mobile", SEED);
        u.remove("avatarUrl");
        Activity me = open(MyselfDataActivity.class);
        click(me.findViewById(R.id.ll_update_avatar));
        AppSteps.settle(300);
        assertNotNull(PictureSelectionConfig.listener);
        File pic = File.createTempFile("avatar", ".jpg");
        Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia m = new LocalMedia();
        m.setCompressPath(pic.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        assertTrue(waitFor(() -> u.has("avatarUrl"), 15000));
        assertTrue(u.get("avatarUrl").getAsString().startsWith("/uploads/avatar/"));
    }

    @Test
    public void aboutUsShowsTheServerText() {
        SettingActivity s = open(SettingActivity.class);
        click(s.findViewById(R.id.ll_about_us));
        Activity about = AppSteps.next(s);
        assertTrue(about instanceof AboutUsActivity);
        WebView w = web(about.getWindow().getDecorView());
        assertTrue(waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null, 15000));
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("考研学习平台"));
    }

    @Test
    public void shareCancelledKeepsTheDialogOpenSilently() {
        MainActivity main = open(MainActivity.class);
        main.getViewpager().setCurrentItem(4);
        AppSteps.settle(1500);
        ShadowToast.reset();
        click(main.findViewById(R.id.tv_other_friend));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat) != null, 15000));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_wechat));
        AppSteps.settle(300);
        assertTrue(share.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogSameVersionNot() {
        JsonObject v = StubServer.table("version").get(0).getAsJsonObject();
        v.addProperty("upgrade_number", 999);
        v.addProperty("version_number", "9.9.9");
        v.addProperty("description", "修复若干问题");
        open(MainActivity.class);
        assertTrue(waitFor(() -> dialogTexts().contains("检查到新版本9.9.9"), 15000));
        assertTrue(dialogTexts().contains("修复若干问题"));
        ShadowDialog.getLatestDialog().dismiss();
        v.addProperty("upgrade_number", 201);
        open(MainActivity.class);
        AppSteps.settle(2000);
        assertFalse(dialogTexts().contains("检查到新版本"));
        v.addProperty("upgrade_number", 0);
    }
}
