package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.PDFViewActivity;
import com.cyrevo.module.mymaterial.activity.MyMaterialNewAc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** "Me" course jobs: course materials of the bought courses, and a downloaded PDF opened. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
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
}
