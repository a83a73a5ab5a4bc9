package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.player.PlayerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.ui.activity.course.CourseDownloadMangaerActivity;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvSDKClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Download a lesson (as the catalogue starts it), see it downloading, pause, resume, see it downloaded, play it offline, delete it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    @After
    public void end() {
        PolyvDownloader.TOTAL_BYTES = 2L << 20;
        DefaultContextExtKt.stopKoin();
    }

    private static String row(ListView list) {
        return String.join(" ", texts(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void downloadPauseResumePlayOfflineAndDelete() {
        login();
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        PolyvSDKClient.getInstance().setDownloadDir(start.getExternalFilesDir("download"));
        ShadowStatFs.registerStats(Constant.STORAGE_PATH, 100000, 100000, 100000);
        PolyvDownloader.TOTAL_BYTES = 64L << 20;
        ParamsGetUtils.getInstance(start).getParams("100016", 2, "m1", "plvuser");
        assertTrue(waitFor(() -> String.valueOf(UserSPF.getInstance().getPlayerParams("plvuser")).split(",").length == 3, 8000));
        LessonManager lm = new LessonManager(start);
        DownloadManager dm = DownloadManager.getInstance(start);
        Lesson l = lm.insertLesson_intoExecute(new CourseDetailsLessonEntity("101", "张老师", "马原导学", "10101", 2, "1", "", "plv_10101", "plvuser",
                null, null, null, false, null, 5, null, null, null, null, "m1"));
        dm.updateStatus(3, l.get_id());
        dm.executePyVid(l, new ParamsInitBean());

        CourseDownloadMangaerActivity a = Robolectric.buildActivity(CourseDownloadMangaerActivity.class).setup().get();
        ListView ing = a.mDownLoadingFragment.getView().findViewById(R.id.list_download);
        assertTrue(waitFor(() -> ing.getAdapter() != null && ing.getAdapter().getCount() == 1, 8000));
        assertTrue(row(ing).contains("马原导学"));
        File file = PolyvSDKClient.getInstance().getDownloadDir().listFiles()[0];
        a.mDownLoadingFragment.getView().findViewById(R.id.tv_all_stop).performClick();
        settle(300);
        assertEquals(1, (int) lm.getDownloads(10101).getStatus());
        long paused = file.length();
        settle(300);
        assertEquals(paused, file.length());

        PolyvDownloader.TOTAL_BYTES = paused + (256 << 10);
        a.mDownLoadingFragment.getView().findViewById(R.id.tv_all_start).performClick();
        assertTrue(waitFor(() -> lm.getUserLesson().size() == 1, 10000));
        assertEquals(PolyvDownloader.TOTAL_BYTES, file.length());

        ((ViewPager) a.findViewById(R.id.mylive_viewpager)).setCurrentItem(1);
        settle(300);
        ListView ed = a.mDownLoadedFragment.getView().findViewById(R.id.list_download);
        assertEquals(1, ed.getAdapter().getCount());
        assertTrue(row(ed).contains("马原导学"));
        ed.performItemClick(null, 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursePlayerRoomAc.class.getName(), play.getComponent().getClassName());
        assertEquals("plv_10101", ((Lesson) play.getSerializableExtra("database_lesson")).getVid());

        find(a.getWindow().getDecorView(), "编辑").performClick();
        ed.performItemClick(null, 0, 0);
        a.mDownLoadedFragment.getView().findViewById(R.id.tv_delete_lesson).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dg_confirm).performClick();
        settle(300);
        assertTrue(lm.getUserLesson().isEmpty());
        assertFalse(file.exists());
    }
}
