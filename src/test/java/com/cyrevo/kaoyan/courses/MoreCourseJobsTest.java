/*
 * Drives the "my courses" screens from the me tab under Robolectric on a tall 360x2000 dp screen,
 * so long detail pages lay out without scrolling. Each test logs in first, then walks from the
 * course list into a detail screen, the lesson dialog, the player, the watch history or the
 * re-learn form. The shared helpers carry the steps: catalogue returns the lesson dialog it
 * opened, row finds the RecyclerView item around a text, wifi sets the active network and pick
 * answers the album picker with a file. Every wait is capped at 8000 ms, and Koin is stopped after
 * each test.
 */
package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.texts;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.myself.course.ApprovalProgressActivity;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordLessonActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.CourseRecordPackageActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.SubmitRelearnDataActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.activity.list.CourseMineActivity;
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

/** From the "me" tab: my online courses, a recorded package and its catalogue, the agreement gate, a lesson played and then in the watch history; the live catalogue, re-learn. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class MoreCourseJobsTest {
    @After
    public void end() {
        // Stops the global Koin context this test's application started, so the next test's
        // application begins without one still registered.
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void myOnlineCoursesListTheBoughtCourses() {
        login();
        // The me tab's course entry opens CourseMineActivity, which lists only the courses this
        // user has bought.
        Activity a = me(R.id.tv_course_my_course, CourseMineActivity.class);
        awaitText(a, "考研数学强化班");
        awaitText(a, "考研数学全程班");
        // A course the user has not bought must not appear in the list at all.
        assertFalse(shows(a, "考研英语全程班"));
        // The kind label is looked up inside the same list item as the title, so a "直播" elsewhere
        // on the screen would not pass.
        assertTrue(texts(row(a.getWindow().getDecorView(), "考研数学强化班")).contains("直播"));
        assertTrue(texts(row(a.getWindow().getDecorView(), "考研数学全程班")).contains("点播"));
    }

    /** Opens the catalogue tab of a recorded package, unfolds the package and taps its module; returns the lesson list that pops up. */
    public static Dialog catalogue(Activity a, String name, String lesson) {
        // Precondition: the detail screen of a recorded package is showing, since the "课程目录" tab
        // is tapped by its label.
        clickText(a, "课程目录");
        // The catalogue fills in after the tab is tapped, so the package row is polled for instead
        // of being read at once.
        assertTrue(waitFor(() -> row(a.getWindow().getDecorView(), name) != null, 8000));
        Taps.tap(shown(a.getWindow().getDecorView(), name));
        assertTrue(waitFor(() -> row(a.getWindow().getDecorView(), "全部课节") != null, 8000));
        Taps.tap(shown(a.getWindow().getDecorView(), "全部课节"));
        // The latest dialog could be an older one, so the wait also needs the lesson text inside
        // it before that dialog is returned.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(lesson), 8000));
        return ShadowDialog.getLatestDialog();
    }

    /** The list row (child of a RecyclerView) holding the text, or null. */
    public static View row(View root, String text) {
        // Searches depth first, and the first matching TextView in child order wins. contentEquals
        // compares characters, so styled text with the same characters also matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            // Climbs parents until the parent is a RecyclerView. If a non-View parent is reached
            // first, v becomes null, so a match outside any list gives null.
            View v = root;
            while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        // A null from a match outside any list does not end the search, so a later sibling that is
        // inside a list can still be found.
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View r = row(((android.view.ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, such as pending layouts and posted
        // callbacks, before the next step reads or taps views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedPackageShowsItsDescriptionAndCatalogueLessons() {
        login();
        CourseDetailActivity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研数学全程班", CourseDetailActivity.class);
        // The description text appears only after the package detail has loaded, and catalogue
        // needs that screen to be ready.
        awaitText(a, "考研数学全程班：系统讲解。");
        Dialog d = catalogue(a, "考研数学全程班", "函数与极限");
        // One lesson is awaited inside catalogue, and the second is checked to show that the
        // dialog lists the whole package and not just one lesson.
        assertTrue(texts(d.getWindow().getDecorView()).contains("导数与微分"));
    }

    @Test
    public void anUnsignedAgreementLeadsToTheAgreementPage() {
        login();
        reset("106", "");
        // The list row opens CourseDetailActivity for this recorded package.
        CourseDetailActivity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研政治强化班", CourseDetailActivity.class);
        Taps.tap(shown(catalogue(a, "考研政治强化班", "马原强化").getWindow().getDecorView(), "马原强化"));
        // Tapping a lesson of this package brings up a new dialog with a "去签署" button instead of
        // starting the player.
        assertTrue(waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签署") != null, 8000));
        Taps.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去签署"));
        // String.valueOf makes a String extra and a numeric extra of 106 compare the same way.
        assertEquals("106", String.valueOf(started(a, AgreementAc.class).getExtras().get("packageId")));
    }

    @Test
    public void theCatalogueRefusesALessonWhosePlaysAreUsedUpAndOneOfAnExpiredPackage() {
        login();
        // Without Wi-Fi, the first tap would stop at the mobile-data prompt and the player would
        // never start.
        wifi();
        reset("107", "");
        CourseDetailActivity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研专业课精讲班", CourseDetailActivity.class);
        Taps.tap(shown(catalogue(a, "考研专业课精讲班", "专业课导论").getWindow().getDecorView(), "专业课导论"));
        // The first play of the lesson is allowed: the player starts and shows its text.
        awaitText(open(PlayerActivity.class, started(a, PlayerActivity.class)), "plv_10701");
        // Back on the detail screen, the lesson list is opened again from "全部课节" to try the same
        // lesson a second time.
        Taps.tap(shown(a.getWindow().getDecorView(), "全部课节"));
        assertTrue(waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "专业课导论") != null, 8000));
        Taps.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "专业课导论"));
        // The second try on the same lesson shows "播放次数已用完" in the dialog instead of starting the
        // player.
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("播放次数已用完"), 8000));
        // A second package of the same user is opened from the course list, to check the expired
        // case.
        CourseDetailActivity old = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研历年真题班", CourseDetailActivity.class);
        Taps.tap(shown(catalogue(old, "考研历年真题班", "真题精讲").getWindow().getDecorView(), "真题精讲"));
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("课程已过期"), 8000));
    }

    @Test
    public void liveCourseCatalogueListsItsLessons() {
        login();
        Activity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研数学强化班", CourseDetailLiveAc.class);
        View detail = a.findViewById(R.id.detail);
        Taps.drag(detail, 0.75f, 0, -detail.getHeight() / 2); // slides the detail to its lower pane (tabs and catalogue)
        Taps.tap(a.getWindow().getDecorView(), "课程目录");
        // R.id.expendlist is the catalogue's ListView. Its adapter is read directly instead of
        // relying on drawn rows.
        ListView tree = a.findViewById(R.id.expendlist);
        assertTrue(waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0, 8000));
        // A fresh view is built for position 0 with no recycled view, so its first text is the
        // group title and not a leftover row.
        assertEquals("全部课节", texts(tree.getAdapter().getView(0, null, tree)).get(0));
        Taps.tap(tree, "全部课节");
        // The view is built again after the tap, so it reflects the adapter's expanded state and
        // now holds the lesson titles as well.
        List<String> shown = texts(tree.getAdapter().getView(0, null, tree));
        // On failure, the message lists every text that was found.
        assertTrue(shown.toString(), shown.contains("极限与连续") && shown.contains("一元微分"));
    }

    @Test
    public void aLessonPlayedFromTheCatalogueShowsInTheWatchHistory() {
        login();
        wifi();
        CourseDetailActivity a = tapRow(me(R.id.tv_course_my_course, CourseMineActivity.class), "考研数学全程班", CourseDetailActivity.class);
        Taps.tap(shown(catalogue(a, "考研数学全程班", "函数与极限").getWindow().getDecorView(), "函数与极限"));
        PlayerActivity player = open(PlayerActivity.class, started(a, PlayerActivity.class));
        // The player must show its text before the history is checked, which ties the history
        // entry to this play.
        awaitText(player, "plv_10401");
        // The watch-history entry (tv_course_record) lists packages. Tapping one opens its lesson
        // records.
        CourseRecordLessonActivity h = tapRow(me(R.id.tv_course_record, CourseRecordPackageActivity.class), "考研数学全程班", CourseRecordLessonActivity.class);
        awaitText(h, "函数与极限");
        // The lesson that was not played must be missing from the history, so the history shows
        // what was watched and not the whole catalogue.
        assertFalse(shows(h, "导数与微分"));
    }

    /** The device is on Wi-Fi (lessons play without the mobile-data prompt). */
    public static void wifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state CONNECTED, type Wi-Fi, subtype 0, available true,
        // state CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @Test
    public void applyToRelearnWithIdPhotosThenFollowTheApproval() throws Exception {
        login();
        reset("103", "");
        // Granted up front, so choosing from the album goes straight to the picker instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same extras that the course list sends: package 103, coming from MyCourseAc.
        Activity a = open(SubmitRelearnDataActivity.class, new Intent().putExtra("package_id", "103").putExtra("from_where", "MyCourseAc"));
        pick(a, R.id.fl_photo_container_1);
        pick(a, R.id.fl_photo_container_2);
        // Lets work queued by the two photo results finish before submitting, so both photos count
        // as uploaded.
        idle();
        Taps.tap(a.findViewById(R.id.btn_submit));
        // The submission only counts once the server holds a course-relearn record with packageId
        // 103, waited for up to 8 s.
        assertTrue(waitFor(() -> !rows("course-relearn", "packageId", "103").isEmpty(), 8000));
        // After a successful submit, the form starts ApprovalProgressActivity, and that screen
        // shows the "教务审核" step.
        Activity p = open(ApprovalProgressActivity.class, started(a, ApprovalProgressActivity.class));
        awaitText(p, "教务审核");
    }

    @Test
    public void relearnWithoutIdPhotosIsNotSent() {
        login();
        reset("103", "");
        Activity a = open(SubmitRelearnDataActivity.class, new Intent().putExtra("package_id", "103").putExtra("from_where", "MyCourseAc"));
        Taps.tap(a.findViewById(R.id.btn_submit));
        // Gives the form 500 ms to react, so the toast can appear.
        AppSteps.settle(500);
        // With no photo picked, the form refuses and names the missing ID photos.
        assertEquals("身份证照片上传未完成", ShadowToast.getTextOfLatestToast());
        // Nothing may reach the server, which checks that the refusal happens before any request.
        assertTrue(rows("course-relearn", "packageId", "103").isEmpty());
    }

    /** Picks a photo for a slot from the album, as the system picker would answer. */
    private static void pick(Activity a, int slot) throws Exception {
        // Clears pending main-thread work first, so the photo slot and the dialog it opens are
        // laid out before they are tapped.
        idle();
        Taps.tap(a.findViewById(slot));
        // The slot's dialog offers the album choice, and tapping it starts the picker for a
        // result.
        Taps.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        // Both slots reuse the same cache file. The second pick overwrites it only after the first
        // result has been handed over.
        File f = new File(a.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            // A 40x30 ARGB_8888 bitmap saved as JPEG at quality 90 gives a small valid image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The next activity started for a result is the album picker. Answering its intent with
        // RESULT_OK and a file Uri is what the form receives in place of a real choice.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
