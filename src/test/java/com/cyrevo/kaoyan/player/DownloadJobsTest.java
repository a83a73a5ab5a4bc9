/*
 * Downloads two lessons from the live catalogue and follows them through the download manager:
 * running, paused, resumed to completion, played and deleted. Progress is read from two sources,
 * the LessonManager status of lessons 10302 and 10303 and the files in the Polyv download
 * directory. The static PolyvDownloader.TOTAL_BYTES sets each file's full size, and end() restores
 * it for later tests. A second test rebuilds the manager activity and checks that the downloaded
 * list's edit bar still shows.
 */
package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.ui.activity.course.CourseDownloadMangaerActivity;
import com.cyrevo.kaoyan.ui.activity.course.MyCourseDownLoadActivity;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.activity.list.CourseTreeLiveAc;
import com.cyrevo.player.polyvsdk.activity.PolyvFullScreenActivity;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvSDKClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Two lessons downloaded from a bought course's catalogue; "me" -> 我的下载 -> the toolbar's 下载管理: downloading, paused, resumed,
 * downloaded (as wendu.db and the files on disk say), one played offline, one played from the edit list's 播放, both deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DownloadJobsTest {
    @After
    public void end() {
        // 2L << 20 is 2,097,152 bytes (2 MiB), the size later tests start from.
        PolyvDownloader.TOTAL_BYTES = 2L << 20;
        DefaultContextExtKt.stopKoin();
    }

    private static File[] files() {
        File[] f = PolyvSDKClient.getInstance().getDownloadDir().listFiles();
        // listFiles returns null when the directory is missing, which is counted here as no files.
        return f == null ? new File[0] : f;
    }

    private static int status(LessonManager db, int lesson) {
        // -1 stands for no download row for the lesson.
        return db.getDownloads(lesson) == null ? -1 : db.getDownloads(lesson).getStatus();
    }

    @Test
    public void twoDownloadsPauseResumePlayOfflineAndDelete() {
        CourseTreeLiveAc tree = LiveClassTest.catalogue();
        // Reports 100,000 free blocks on the storage path.
        ShadowStatFs.registerStats(Constant.STORAGE_PATH, 100000, 100000, 100000);
        // 64L << 20 is 67,108,864 bytes per file.
        PolyvDownloader.TOTAL_BYTES = 64L << 20;
        Taps.tap(LiveClassTest.button(tree, "一元微分", R.id.iv_download));
        LessonManager db = new LessonManager(tree);
        assertTrue(waitFor(() -> status(db, 10302) == 3, 8000));
        settle(1100);
        Taps.tap(LiveClassTest.button(tree, "多元微分", R.id.iv_download));
        // On failure, the message shows the second lesson's status, the file count and the latest
        // toast.
        assertTrue(status(db, 10303) + " " + files().length + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), waitFor(() -> status(db, 10303) == 3 && files().length == 2, 8000));

        MyCourseDownLoadActivity mine = me(R.id.tv_course_my_download, MyCourseDownLoadActivity.class);
        awaitText(mine, "有2个课程正在下载");
        com.cyrevo.kaoyan.Taps.tap(mine.findViewById(R.id.customtool_bar), "下载管理");
        CourseDownloadMangaerActivity a = open(CourseDownloadMangaerActivity.class, started(mine, CourseDownloadMangaerActivity.class));
        ListView ing = a.mDownLoadingFragment.getView().findViewById(R.id.list_download);
        assertTrue(waitFor(() -> ing.getAdapter() != null && ing.getAdapter().getCount() == 2, 8000));
        assertTrue(texts(ing).toString(), texts(ing).contains("一元微分") && texts(ing).contains("多元微分"));

        Taps.tap(a.findViewById(R.id.tv_all_stop));
        settle(300);
        // After 全部暂停, both lessons must move from status 3 to status 1.
        assertEquals(1, status(db, 10302));
        assertEquals(1, status(db, 10303));
        // Sizes are summed after 300 ms and again after another 300 ms; an equal total shows that
        // nothing is still being written.
        long paused = files()[0].length() + files()[1].length();
        settle(300);
        assertEquals(paused, files()[0].length() + files()[1].length());

        // The full size is set just 256 KiB (262,144 bytes) above the larger partial file: with
        // files of 5 MiB and 4 MiB it becomes 5,505,024, so the resume only has a little left to
        // write.
        PolyvDownloader.TOTAL_BYTES = Math.max(files()[0].length(), files()[1].length()) + (256 << 10);
        Taps.tap(a.findViewById(R.id.tv_all_start));
        assertTrue(waitFor(() -> status(db, 10302) == 4 && status(db, 10303) == 4, 10000));
        // Each finished file must be exactly the new full size.
        for (File f : files()) assertEquals(PolyvDownloader.TOTAL_BYTES, f.length());

        Taps.tap(a.findViewById(R.id.tv_downloaded));
        ListView ed = a.mDownLoadedFragment.getView().findViewById(R.id.list_download);
        assertTrue(waitFor(() -> ed.getAdapter() != null && ed.getAdapter().getCount() == 2, 8000));
        // The order of the rows is not fixed, so either lesson may open in the player room.
        Taps.tap(ed.getChildAt(0));
        CoursePlayerRoomAc room = open(CoursePlayerRoomAc.class, started(a, CoursePlayerRoomAc.class));
        assertTrue(shows(room, "一元微分") || shows(room, "多元微分"));

        // Edit mode makes row taps select rows instead of playing them.
        clickText(a, "编辑");
        Taps.tap(ed.getChildAt(0));
        Taps.tap(a.mDownLoadedFragment.getView().findViewById(R.id.tv_play_lesson));
        // Playing from the edit bar starts the full-screen player instead of the player room.
        started(a, PolyvFullScreenActivity.class);
        // Row 0 is still selected, so the delete below removes both lessons.
        Taps.tap(ed.getChildAt(1));
        Taps.tap(a.mDownLoadedFragment.getView().findViewById(R.id.tv_delete_lesson));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_confirm));
        settle(300);
        // Both database rows and both files must be gone.
        assertEquals(-1, status(db, 10302));
        assertEquals(-1, status(db, 10303));
        assertEquals(0, files().length);
    }

    /** The download manager made anew, as turning the phone does, then 已下载 -> 编辑: that list's bottom bar shows. */
    @Test
    public void editDownloadedAfterRotation() {
        login();
        MyCourseDownLoadActivity mine = me(R.id.tv_course_my_download, MyCourseDownLoadActivity.class);
        Taps.tap(mine.findViewById(R.id.customtool_bar), "下载管理");
        ActivityController<CourseDownloadMangaerActivity> c = Robolectric.buildActivity(CourseDownloadMangaerActivity.class, started(mine, CourseDownloadMangaerActivity.class)).setup();
        // recreate() destroys the activity and builds a new one, as a configuration change does;
        // the fragment field is read from the new instance.
        CourseDownloadMangaerActivity a = c.recreate().get();
        Taps.tap(a.findViewById(R.id.tv_downloaded));
        clickText(a, "编辑");
        assertEquals(View.VISIBLE, a.mDownLoadedFragment.getView().findViewById(R.id.view_bottom_layout).getVisibility());
    }
}
