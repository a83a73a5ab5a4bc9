package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.player.PlayerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordLessonActivity;
import com.cyrevo.kaoyan.utils.logic.KaoYanAddStudyRecordLogic;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Watch history lists what was played; playing from it passes the lesson gate (free plays, not bought refused). */
@RunWith(RobolectricTestRunner.class)
public class PlayLessonTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static Activity history(int packageId, String name, int lessonId) {
        LessonBean l = new LessonBean();
        l.setLessonName(name);
        l.setPackageId(packageId);
        l.setLessonId(lessonId);
        l.setLessonType(2);
        KaoYanAddStudyRecordLogic.addToStudyRecord(org.robolectric.RuntimeEnvironment.getApplication(), l);
        Course c = new Course();
        c.set_id(packageId);
        c.setPackagename("课程" + packageId);
        Activity a = Robolectric.buildActivity(CourseRecordLessonActivity.class, new Intent().putExtra("recommand_course_news_object", c)).setup().get();
        ListView list = a.findViewById(R.id.swipe_target);
        assertTrue(com.cyrevo.kaoyan.AppSteps.texts(list).contains(name));
        list.performItemClick(list.getChildAt(0), 0, 0);
        return a;
    }

    @Test
    public void freeLessonPlaysFromTheWatchHistory() {
        login();
        UserSPF.getInstance().setIsOnlyWiFiPlay(false);
        int plays = StubServer.where("course-plays", "lessonId", "10101").size();
        Activity a = history(101, "马原导学", 10101);
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 8000));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursePlayerRoomAc.class.getName(), i.getComponent().getClassName());
        assertEquals("plv_10101", ((RoomBean) i.getSerializableExtra("roomBean")).getParam().getVid());
        assertEquals(plays + 1, StubServer.where("course-plays", "lessonId", "10101").size());
    }

    @Test
    public void notBoughtLessonIsRefused() {
        login();
        UserSPF.getInstance().setIsOnlyWiFiPlay(false);
        Activity a = history(102, "阅读精讲", 10202);
        assertTrue(waitFor(() -> "请购买课程后进行在线播放！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
