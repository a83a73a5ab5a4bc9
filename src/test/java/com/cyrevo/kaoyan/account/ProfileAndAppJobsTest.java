/*
 * Tests the profile screen (exam year, region, nickname, avatar), the about page and app sharing
 * under Robolectric against stubs/server. Writes are checked in the stub's user row. Before each
 * test, the stub server is started and camera and storage permissions are granted, so the picture
 * and share paths do not stop at a prompt. The share test denies storage again to exercise the
 * prompt itself.
 */
package com.cyrevo.kaoyan.account;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.myself.setting.AboutUsActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile region and avatar, about us, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndAppJobsTest {
    @Before
    public void start() {
        AppSteps.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void end() {
        // Stops this test's Koin context so the next test's app start can start it again.
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void profileShowsTheExamYearAndSavesNicknameAndRegion() {
        JsonObject u = freshLogin();
        Activity me = fromMe(R.id.ll_login);
        // Gives the profile screen time to load the account's data before it is read.
        AppSteps.settle(1500);
        // the exam year the profile form's first chip gave, as the me tab read it back
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((TextView) me.findViewById(R.id.tv_kaoyan_data)).getText().toString());
        click(me.findViewById(R.id.ll_address));
        // Accepts the region picker's preselected choice, which the next check expects to be 北京市 /
        // 北京市.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> "北京市  北京市".equals(((TextView) me.findViewById(R.id.tv_address)).getText().toString()), 2000));
        // A nickname unique to this run: fresh() gives 11 digits ("139" plus 8), and substring(7)
        // keeps the last 4.
        String nick = "昵称" + fresh().substring(7);
        text(me, R.id.et_nick, nick);
        // Pressing back with unsaved edits asks whether to save, and confirm() accepts.
        me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        // cityId 1101 and the province name are what the stub stores for the accepted region,
        // together with the nickname.
        assertTrue(waitFor(() -> u.has("cityId") && "1101".equals(u.get("cityId").getAsString()), 15000));
        assertEquals("北京市", u.get("provinceName").getAsString());
        assertEquals(nick, u.get("name").getAsString());
    }

    @Test
    public void aRegionAloneIsOfferedForSavingOnBack() {
        JsonObject u = freshLogin();
        Activity me = fromMe(R.id.ll_login);
        AppSteps.settle(1500);
        click(me.findViewById(R.id.ll_address));
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Only the region changed, yet back still offers to save it.
        me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(waitFor(() -> u.has("cityId") && "1101".equals(u.get("cityId").getAsString()), 15000));
    }

    @Test
    public void avatarFromAPictureIsUploaded() throws Exception {
        JsonObject u = freshLogin();
        pickAvatar();
        // Once the upload lands, the row's avatarUrl takes the stub's /uploads/avatar/ prefix.
        assertTrue(waitFor(() -> u.get("avatarUrl").getAsString().startsWith("/uploads/avatar/"), 15000));
    }

    @Test
    public void aboutUsShowsTheServerText() {
        login();
        Activity about = tapTo(fromMe(R.id.tv_my_set), R.id.ll_about_us);
        assertTrue(about instanceof AboutUsActivity);
        WebView w = AppSteps.web(about.getWindow().getDecorView());
        // The page is loaded as data with a base URL, so its text is read from the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null, 15000));
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("考研学习平台"));
    }

    @Test
    public void shareTheAppAfterAllowingStorage() {
        // Storage starts out denied, so tapping share must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = meTab();
        AppSteps.settle(1500);
        click(main.findViewById(R.id.tv_other_friend));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Only write storage is requested, because camera and read storage stay granted from
        // start().
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants the permission on the shadow, then hands the result to the activity as the system
        // would.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq) != null, 15000));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.tv_qq));
        assertTrue(waitFor(() -> !share.isShowing(), 5000));
        // The QQ share ends with this toast once the dialog has closed.
        assertEquals("QQ分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
