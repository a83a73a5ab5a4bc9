package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.course.ui.browser.ScanBrowserActivity;
import com.cyrevo.kaoyan.feature.zxing.CustomScanActivity;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

import stub.server.StubServer;

/** Check in by QR scan: home tab's today list, sign -> camera (its result fed here) -> check-in page -> list refreshed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CheckInTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static String scanAndSign(MainActivity main, String code) throws Exception {
        View[] sign = new View[1];
        assertTrue(waitFor(() -> (sign[0] = inRow(main.getWindow().getDecorView(), "高数强化第一讲", R.id.btn_sign)) != null, 8000));
        sign[0].performClick();
        Intent camera = started(main, CustomScanActivity.class);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Intent route = started(main, ScanBrowserActivity.class);
        ScanBrowserActivity page = open(ScanBrowserActivity.class, route);
        String url = shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example/course/scan/sign?type=1&accountId=1001&scheduleId=5001"));
        String answer;
        try (Scanner s = new Scanner(new URL(Backend.url(url)).openStream(), "UTF-8")) {
            answer = s.useDelimiter("\\A").next();
        }
        page.onFinish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(main).receiveResult(route, Activity.RESULT_OK, null);
        return answer;
    }

    @Test
    public void scanningTheClassCodeChecksIn() throws Exception {
        login();
        MainActivity main = main();
        scanAndSign(main, "{\"scheduleDetailId\":\"5001\",\"classesId\":\"301\"}");
        assertNotNull(StubServer.first("offline-signs", "scheduleId", "5001"));
        assertTrue(waitFor(() -> "已签到".equals(text(inRow(main.getWindow().getDecorView(), "高数强化第一讲", R.id.btn_sign))), 8000));
    }

    @Test
    public void anotherClassCodeIsRefused() throws Exception {
        login();
        String answer = scanAndSign(main(), "{\"scheduleDetailId\":\"5005\",\"classesId\":\"301\"}");
        assertTrue(answer, answer.contains("二维码不是本节课的签到码"));
        assertEquals(null, StubServer.first("offline-signs", "scheduleId", "5005"));
    }
}
