/*
 * Exercises the in-app update flow against the backend that AppSteps.server starts. The test waits
 * on the main screen for the version notice and confirms it. It then declines in the
 * install-permission dialog, which must open the unknown-sources settings. Once install permission
 * is granted on the shadow package manager, confirming the same notice again must start an install
 * intent for an .apk. stopKoin runs after each test so that the next setup does not find a Koin
 * context still started.
 */
package com.cyrevo.kaoyan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.account.AccountSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen offers the newer version the backend lists, downloads its package from there and installs it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Before
    public void backend() {
        AppSteps.server();
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() {
        Activity main = AccountSteps.mainScreen();
        // Polls for up to 8000 ms because the version check answers asynchronously; until a dialog
        // exists, getLatestDialog is null and the condition stays false.
        assertTrue(AppSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("检查到新版本2.0.2"), 8000));
        Dialog notice = ShadowDialog.getLatestDialog();
        Taps.tap(notice.findViewById(R.id.dg_confirm));
        // The permission dialog is now the newest dialog. notice keeps the first one, so the same
        // confirm button can be tapped again once permission is granted.
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(AppSteps.texts(permission.getWindow().getDecorView()).contains("安装权限"));
        Taps.tap(permission.findViewById(R.id.dialog_cancel));
        // getNextStartedActivity consumes this settings intent, so the later check can only see
        // what the second confirm starts.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        Taps.tap(notice.findViewById(R.id.dg_confirm));
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        assertTrue(AppSteps.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(".apk"));
    }
}
