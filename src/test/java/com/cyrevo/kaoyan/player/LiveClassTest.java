/*
 * Opens bought courses from the "me" tab and checks where their lessons lead. catalogue() logs in,
 * fakes a connected Wi-Fi network, grants phone and storage permissions, and opens the live
 * course's lesson tree with 全部课节 expanded. DownloadJobsTest uses it as well. lesson() and button()
 * find a row in the expandable list. The tests then check the channel id or video id carried by
 * the intent that the tapped lesson starts.
 */
package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.*;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.courses.MoreCourseJobsTest;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.activity.list.CourseMineActivity;
import com.cyrevo.module.course.activity.list.CourseTreeLiveAc;
import com.cyrevo.module.course.model.RoomBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** "Me" -> 我的课程 -> a bought live course -> 去上课, or a bought recorded package's catalogue: a live lesson opens its classroom, an ended one its replay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveClassTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    /** The bought live course's lesson catalogue, opened from the "me" tab on a Wi-Fi device with storage granted. */
    static CourseTreeLiveAc catalogue() {
        login();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network to connected Wi-Fi before the course screens load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研数学强化班", CourseDetailLiveAc.class);
        // The bottom button's text is polled until it reads 去上课, and only then tapped.
        assertTrue(waitFor(() -> "去上课".contentEquals(((TextView) detail.findViewById(R.id.tv_star_bottom)).getText()), 8000));
        Taps.tap(detail.findViewById(R.id.tv_star_bottom));
        CourseTreeLiveAc tree = open(CourseTreeLiveAc.class, started(detail, CourseTreeLiveAc.class));
        ListView list = tree.findViewById(R.id.expendlist);
        // The module 全部课节 has to be expanded before its lesson 一元微分 appears as a row.
        assertTrue(waitFor(() -> lesson(list, "全部课节") != null, 8000));
        Taps.tap(lesson(list, "全部课节"));
        assertTrue(waitFor(() -> lesson(list, "一元微分") != null, 8000));
        return tree;
    }

    /** The visible view of the catalogue showing the lesson's (or module's) name, as the screen lays it out. */
    static View lesson(ListView list, String name) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lets the next frame lay out new rows
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the list's current children are searched, so a row that is not laid out yet is
            // not found.
            View v = PlayerSteps.find(list.getChildAt(i), name);
            if (v != null) return v;
        }
        return null;
    }

    /** The button of the lesson's row (enter class or download). */
    static View button(CourseTreeLiveAc tree, String name, int id) {
        View v = lesson(tree.findViewById(R.id.expendlist), name);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void aLiveLessonOpensItsClassroom() {
        CourseTreeLiveAc tree = catalogue();
        Taps.tap(button(tree, "极限与连续", R.id.tv_intoclass));
        Intent i = started(tree, PolyvCloudClassHomeNewActivity2.class);
        // The live lesson is handed to the classroom screen as channel ch10301.
        assertEquals("ch10301", i.getStringExtra("channelId"));
        Activity live = open(PolyvCloudClassHomeNewActivity2.class, i);
        assertTrue(shows(live, "极限与连续"));
    }

    @Test
    public void aLiveLessonOfARecordedPackageOpensItsClassroom() {
        login();
        MoreCourseJobsTest.wifi();
        CourseDetailActivity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研数学全程班", CourseDetailActivity.class);
        View lesson = MoreCourseJobsTest.row(MoreCourseJobsTest.catalogue(a, "考研数学全程班", "直播答疑").getWindow().getDecorView(), "直播答疑");
        // The row text must contain the date and time range, with four spaces between them.
        assertTrue(texts(lesson).contains("2026.12.15    19:00-21:00"));
        Taps.tap(lesson);
        Intent i = started(a, PolyvCloudClassHomeNewActivity2.class);
        // The recorded package's live lesson uses channel ch10403.
        assertEquals("ch10403", i.getStringExtra("channelId"));
        assertTrue(shows(open(PolyvCloudClassHomeNewActivity2.class, i), "直播答疑"));
    }

    @Test
    public void anEndedLessonOpensItsReplay() {
        CoursePlayerRoomAc room = PlayerSteps.replay("一元微分");
        // The replay room's RoomBean carries the ended lesson's video id.
        assertEquals("plv_10302", ((RoomBean) room.getIntent().getSerializableExtra("roomBean")).getParam().getVid());
        awaitText(room, "一元微分");
    }
}
