/*
 * Drives a QR check-in from the calendar row's 签到 button. The test plays the camera by feeding it
 * a generated code, then hands each finished screen's result back to the calendar by hand. The
 * calendar then starts the scan browser page, whose URL and HTML are checked. Its button is
 * pressed through the JavaScript bridge, and the stub server and the reloaded row must show the
 * sign.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.camera.core.DeviceCamera;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.course.ui.browser.ScanBrowserActivity;
import com.cyrevo.kaoyan.course.ui.calendar.CalendarActivity;
import com.cyrevo.kaoyan.feature.zxing.CustomScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stub.server.StubServer;

/** Check in by QR scan: the class calendar's row, sign -> camera pointed at the class code -> check-in page, its button -> calendar reloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CheckInTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    /** The class's QR code as the teacher shows it. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240×240 QR matrix with a margin of 8 modules.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.MARGIN, 8));
        int[] px = new int[m.getWidth() * m.getHeight()];
        // Copies the matrix row by row: pixel (x, y) sits at y*width + x, black where the module
        // is set and white elsewhere.
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) px[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(px, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scanningTheClassCodeChecksIn() throws Exception {
        login();
        CalendarActivity cal = calendar(main());
        // A one-element array, because the lambda passed to waitFor cannot assign a local
        // variable.
        View[] sign = new View[1];
        assertTrue(waitFor(() -> (sign[0] = inRow(cal.getWindow().getDecorView(), "高数强化第一讲", R.id.btn_sign)) != null, 8000));
        assertEquals("签到", text(sign[0]));
        Taps.tap(sign[0]);
        Intent scan = started(cal, CustomScanActivity.class);
        CustomScanActivity camera = open(CustomScanActivity.class, scan);
        // The payload's scheduleDetailId 5001 is the value the check-in URL below must carry as
        // scheduleId.
        DeviceCamera.pointAt(qr("{\"scheduleDetailId\":\"5001\",\"classesId\":\"301\"}"));
        assertTrue(waitFor(camera::isFinishing, 8000));
        // Robolectric does not deliver activity results on its own, so the scan screen's result
        // code and intent are handed to the calendar, which then starts the browser page.
        shadowOf(cal).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        Intent route = started(cal, ScanBrowserActivity.class);
        ScanBrowserActivity page = open(ScanBrowserActivity.class, route);
        WebView web = web(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL carries the seed user's accountId 1001 and the scheduleId 5001 taken from the
        // scanned code.
        assertTrue(url, url.contains("/course/scan/sign?type=1&accountId=1001&scheduleId=5001"));
        String html = AppSteps.page(page);
        assertTrue(html, html.contains("签到成功") && html.contains("数学面授一班 高数强化第一讲") && html.contains("onclick=\"android.onFinish()\""));
        // the page's button calls the screen's "android" bridge (Robolectric's web view runs no script)
        ((ScanBrowserActivity) shadowOf(web).getJavascriptInterface("android")).onFinish();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(cal).receiveResult(route, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The stub server must now hold a sign row for schedule 5001.
        assertNotNull(StubServer.first("offline-signs", "scheduleId", "5001"));
        // The row is looked up again on each poll, because the reload rebuilds the list; it passes
        // once the button reads 已签到.
        assertTrue(waitFor(() -> (sign[0] = inRow(cal.getWindow().getDecorView(), "高数强化第一讲", R.id.btn_sign)) != null && "已签到".equals(text(sign[0])), 8000));
    }
}
