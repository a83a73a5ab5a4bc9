/*
 * Covers the "me" tab for an offline student. The header opens the student card, which must show
 * the centre, the product and the phone number. My courses' offline tab must list only the offline
 * course. Its detail must load the intro HTML into a web view, and its catalogue must list the
 * classes down to the list's end footer.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.course.ui.detail.CourseDetailActivity;
import com.cyrevo.kaoyan.course.ui.student.StudentCardActivity;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.module.course.activity.list.CourseMineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Me" tab: the student card of an offline student; my courses' offline tab -> the offline course detail (intro + catalogue). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeOfflineTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void studentCardShowsTheStudentAndHisProducts() {
        login();
        MainActivity main = main();
        // Switches to the "me" tab; the view it returns is not needed here.
        me(main);
        // The profile header opens the student card.
        Taps.tap(main.findViewById(R.id.ll_login));
        StudentCardActivity card = open(StudentCardActivity.class, started(main, StudentCardActivity.class));
        await(card, "北京学习中心");
        await(card, "2027考研数学面授集训营");
        await(card, "13800000000");
    }

    @Test
    public void offlineCourseOpensItsIntroAndCatalogue() {
        login();
        MainActivity main = main();
        // me() returns the my-courses entry, and tapping it opens the course list.
        Taps.tap(me(main));
        CourseMineActivity mine = open(CourseMineActivity.class, started(main, CourseMineActivity.class));
        clickText(mine.getWindow().getDecorView(), "线下课程");
        await(mine, "2027考研数学面授集训营");
        // The English weekend class must not appear under the offline tab.
        assertTrue(!shows(mine.getWindow().getDecorView(), "2027考研英语周末班"));
        Taps.tap(row(mine.getWindow().getDecorView(), "2027考研数学面授集训营"));
        CourseDetailActivity detail = open(CourseDetailActivity.class, started(mine, CourseDetailActivity.class));
        await(detail, "2027考研数学面授集训营");
        // The intro is loaded with loadDataWithBaseURL, so the poll reads that data and tolerates
        // the web view or the data not existing yet.
        assertTrue(com.cyrevo.kaoyan.AppSteps.waitFor(() -> {
            WebView intro = web(detail.getWindow().getDecorView());
            return intro != null && shadowOf(intro).getLastLoadDataWithBaseURL() != null
                    && shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("数学基础、强化与冲刺");
        }, 8000));
        clickText(detail.getWindow().getDecorView(), "课程目录");
        await(detail, "概率论专题");
        await(detail, "数学基础导学");
        // The footer text shows that the catalogue list reached its end.
        await(detail, "No more data");
    }
}
