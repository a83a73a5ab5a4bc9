/*
 * Follows the 我的资料 path: log in, apply wifi(), grant storage permissions, open the material list
 * from the me tab, and expand the course if its file row is hidden. The test then taps the file's
 * download icon. Robolectric runs no bound service, so the app's FileDownloadService is set up by
 * hand and its binder is registered for the bind intent. The test then follows the download screen
 * to the PDF viewer and checks that the saved file is not empty.
 */
package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.myself.MyMaterialDownloadActivity;
import com.cyrevo.kaoyan.ui.activity.myself.PDFViewActivity;
import com.cyrevo.module.mymaterial.activity.MyMaterialNewAc;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** "Me" -> 我的资料: a bought course's material downloaded and opened in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class MineJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void aCourseMaterialDownloadsAndOpensInThePdfViewer() {
        login();
        MoreCourseJobsTest.wifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = me(R.id.tv_course_my_material, MyMaterialNewAc.class);
        ExpandableListView list = a.findViewById(R.id.swipe_target);
        // The list fills asynchronously, so the test waits for an adapter with at least one group.
        assertTrue(waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0, 8000));
        // The group is tapped only when the file row is hidden, because tapping an expanded group
        // would collapse it.
        if (!shows(a, "考研数学全程班讲义.pdf")) tapRow(a, "考研数学全程班", null);
        // From the file's text view, the loop below climbs parents until one of them holds the
        // row's download icon.
        View row = shown(a.getWindow().getDecorView(), "考研数学全程班讲义.pdf");
        while (row.findViewById(R.id.iv_mymaterial_child_download) == null) row = (View) row.getParent();
        // Robolectric starts no bound service: bind the app's download service as the system would
        Intent service = new Intent(a, FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        Taps.tap(row.findViewById(R.id.iv_mymaterial_child_download));
        Activity download = open(MyMaterialDownloadActivity.class, started(a, MyMaterialDownloadActivity.class));
        Activity pdf = open(PDFViewActivity.class, started(download, PDFViewActivity.class));
        assertTrue(shows(pdf, "考研数学全程班讲义.pdf"));
        // The viewer's filePath extra must point to a downloaded file with content.
        assertTrue(new File(pdf.getIntent().getStringExtra("filePath")).length() > 0);
    }
}
