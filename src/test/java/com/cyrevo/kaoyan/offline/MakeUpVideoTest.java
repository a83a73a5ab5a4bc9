/*
 * Plays a missed class from the offline course's catalogue and checks that the stub server records
 * it as made up. The course detail is opened by route, then the catalogue tab, then the class row,
 * which starts the player. The test then idles the main looper until a record for schedule 5003
 * exists and the player has set RESULT_OK.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.component.CourseRouter;
import com.cyrevo.kaoyan.course.ui.detail.CourseDetailActivity;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.player.polyvsdk.activity.PlayerActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** Make-up video: a missed class in the offline course's catalogue plays on the player and is recorded as made up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MakeUpVideoTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void watchingTheMissedClassRecordsTheMakeUp() {
        login();
        MainActivity main = main();
        // Opens course 801 by route instead of by navigating from the main screen.
        Router.withApi(CourseRouter.class).toCourseDetail(main, "801", "2027考研数学面授集训营", null);
        CourseDetailActivity detail = open(CourseDetailActivity.class, started(main, CourseDetailActivity.class));
        clickText(detail.getWindow().getDecorView(), "课程目录");
        await(detail, "概率论专题");
        // row() returns the list item that holds the text, so the whole row is tapped and not just
        // its label.
        Taps.tap(row(detail.getWindow().getDecorView(), "概率论专题"));
        PlayerActivity player = open(PlayerActivity.class, started(detail, PlayerActivity.class));
        // Each poll first runs 100 ms of main-looper time, so the player's posted work can go
        // ahead between checks.
        assertTrue(waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return StubServer.first("offline-records", "scheduleId", "5003") != null;
        }, 8000));
        // Playing must also set the player's result to RESULT_OK.
        assertTrue(waitFor(() -> shadowOf(player).getResultCode() == Activity.RESULT_OK, 8000));
        // The record belongs to the seed user 1001.
        assertEquals(1001, StubServer.first("offline-records", "scheduleId", "5003").get("userId").getAsInt());
    }
}
