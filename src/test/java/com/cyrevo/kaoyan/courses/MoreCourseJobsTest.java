package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.myself.course.ApprovalProgressActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordLessonActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.SubmitRelearnDataActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.activity.list.CourseMineActivity;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.player.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** My online courses, a recorded package and its catalogue, the live catalogue, watch history, re-learn. */
@RunWith(RobolectricTestRunner.class)
public class MoreCourseJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void myOnlineCoursesListTheBoughtCourse() {
        login();
        Activity a = open(CourseMineActivity.class, new Intent());
        awaitText(a, "考研数学强化班");
    }

    /** Opens the catalogue tab of a recorded package, unfolds the package and taps its module; returns the lesson list that pops up. */
    private static Dialog catalogue(Activity a, String name, String lesson) {
        clickText(a, "课程目录");
        assertTrue(waitFor(() -> row(a.getWindow().getDecorView(), name) != null, 8000));
        row(a.getWindow().getDecorView(), name).performClick();
        assertTrue(waitFor(() -> row(a.getWindow().getDecorView(), "全部课节") != null, 8000));
        row(a.getWindow().getDecorView(), "全部课节").performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(lesson), 8000));
        return ShadowDialog.getLatestDialog();
    }

    /** The list row (child of a RecyclerView) holding the text, or null. */
    private static View row(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            View v = root;
            while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View r = row(((android.view.ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedPackageShowsItsDescriptionAndCatalogueLessons() {
        login();
        CourseDetailActivity a = open(CourseDetailActivity.class, new Intent().putExtra("packageId", 103));
        if (!waitFor(() -> shows(a, "考研数学强化班"), 3000)) a.requestData(); // an answer before the pager attached its pages is lost
        awaitText(a, "考研数学强化班");
        Dialog d = catalogue(a, "考研数学强化班", "极限与连续");
        assertTrue(texts(d.getWindow().getDecorView()).contains("一元微分"));
    }

    @Test
    public void liveCourseCatalogueListsItsLessons() {
        login();
        Activity a = open(CourseDetailLiveAc.class, new Intent().putExtra(CourseDetailLiveAc.COURSE_ID, "103"));
        ListView tree = a.findViewById(R.id.expendlist);
        assertTrue(waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0, 8000));
        assertEquals("全部课节", texts(tree.getAdapter().getView(0, null, tree)).get(0));
        tree.performItemClick(null, 0, 0);
        List<String> shown = texts(tree.getAdapter().getView(0, null, tree));
        assertTrue(shown.toString(), shown.contains("极限与连续") && shown.contains("一元微分"));
    }

    @Test
    public void aLessonPlayedFromTheCatalogueShowsInTheWatchHistory() {
        login();
        UserSPF.getInstance().setIsOnlyWiFiPlay(false);
        org.robolectric.android.controller.ActivityController<CourseDetailActivity> detail = org.robolectric.Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("packageId", 101)).setup();
        Activity a = detail.get();
        row(catalogue(a, "考研政治免费公开课", "马原导学").getWindow().getDecorView(), "马原导学").performClick();
        assertEquals("plv_10101", started(a, PlayerActivity.class).getStringExtra("video_id"));
        detail.pause().stop().destroy();
        Course c = new Course();
        c.set_id(101);
        c.setPackagename("考研政治免费公开课");
        Activity h = open(CourseRecordLessonActivity.class, new Intent().putExtra("recommand_course_news_object", c));
        assertTrue(texts(h.findViewById(R.id.swipe_target)).contains("马原导学"));
    }

    @Test
    public void applyToRelearnWithIdPhotosThenFollowTheApproval() throws Exception {
        login();
        reset("103", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = open(SubmitRelearnDataActivity.class, new Intent().putExtra("package_id", "103").putExtra("from_where", "MyCourseAc"));
        pick(a, R.id.fl_photo_container_1);
        pick(a, R.id.fl_photo_container_2);
        idle();
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> !rows("course-relearn", "packageId", "103").isEmpty(), 8000));
        Activity p = open(ApprovalProgressActivity.class, started(a, ApprovalProgressActivity.class));
        awaitText(p, "教务审核");
    }

    @Test
    public void relearnWithoutIdPhotosIsNotSent() {
        login();
        reset("103", "");
        Activity a = open(SubmitRelearnDataActivity.class, new Intent().putExtra("package_id", "103").putExtra("from_where", "MyCourseAc"));
        a.findViewById(R.id.btn_submit).performClick();
        AppSteps.settle(500);
        assertEquals("身份证照片上传未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("course-relearn", "packageId", "103").isEmpty());
    }

    /** Picks a photo for a slot from the album, as the system picker would answer. */
    private static void pick(Activity a, int slot) throws Exception {
        idle();
        a.findViewById(slot).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        File f = new File(a.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
