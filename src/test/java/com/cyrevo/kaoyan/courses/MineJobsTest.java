package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.PDFViewActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.ApprovalProgressActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordPackageActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.SubmitRelearnDataActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.activity.list.CourseMineActivity;
import com.cyrevo.module.mymaterial.activity.MyMaterialNewAc;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stub.server.StubServer;

/** "Me" course jobs: my courses, a recorded package, the catalogue, watch history, re-learn, materials. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void myCoursesListTheBoughtOnes() {
        login();
        Activity a = open(CourseMineActivity.class, new Intent());
        awaitText(a, "考研数学强化班");
        assertFalse(shows(a, "考研英语全程班"));
    }

    @Test
    public void openARecordedPackageAndItsCatalogue() {
        login();
        Activity a = open(CourseDetailActivity.class, new Intent().putExtra("packageId", 103));
        awaitText(a, "考研数学强化班");
    }

    @Test
    public void courseDetailShowsItsCatalogue() {
        AppSteps();
        Activity a = open(CourseDetailLiveAc.class, new Intent().putExtra(CourseDetailLiveAc.COURSE_ID, "101"));
        awaitText(a, "马原导学");
    }

    @Test
    public void watchHistoryListsMyPackages() {
        login();
        Activity a = open(CourseRecordPackageActivity.class, new Intent());
        awaitText(a, "考研数学强化班");
    }

    @Test
    public void applyToRelearnAndFollowTheApproval() {
        login();
        reset("103", "");
        JsonObject before = new JsonObject();
        before.addProperty("identityCardAImgUrl", "http://127.0.0.1:8765/stub/file/103/identityCardA.jpg");
        before.addProperty("identityCardBImgUrl", "http://127.0.0.1:8765/stub/file/103/identityCardB.jpg");
        JsonObject row = new JsonObject();
        row.addProperty("UserId", "1001");
        row.addProperty("packageId", "103");
        row.add("files", before);
        row.addProperty("time", "2026-12-01 10:00:00");
        StubServer.table("course-relearn").add(row);
        Activity submit = open(SubmitRelearnDataActivity.class, new Intent().putExtra("package_id", "103"));
        settle();
        submit.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> !"2026-12-01 10:00:00".equals(rows("course-relearn", "packageId", "103").get(0).get("time").getAsString()), 8000));
        Activity progress = open(ApprovalProgressActivity.class, new Intent().putExtra("package_id", "103"));
        awaitText(progress, "教务审核");
    }

    @Test
    public void courseMaterialsListAndOpenAPdf() throws Exception {
        login();
        Activity a = open(MyMaterialNewAc.class, new Intent());
        ExpandableListView list = a.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list != null && list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0, 8000));
        File pdf = new File(a.getCacheDir(), "3.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Activity view = open(PDFViewActivity.class, new Intent().putExtra("id", 3).putExtra("filePath", pdf.getPath()).putExtra("fileName", "高数强化讲义.pdf"));
        assertTrue(shows(view, "高数强化讲义.pdf"));
        assertFalse(view.isFinishing());
    }

    private static void AppSteps() {
        com.cyrevo.kaoyan.AppSteps.server();
    }

    private static void settle() {
        com.cyrevo.kaoyan.AppSteps.settle(1500);
    }
}
