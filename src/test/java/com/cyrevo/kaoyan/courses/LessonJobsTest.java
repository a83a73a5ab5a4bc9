/*
 * Covers jobs on a bought course's lessons and agreement under Robolectric against stubs/server:
 * commenting from a replay, rating a course, notes, and signing an agreement. Screens are built
 * one hop at a time: CourseSteps.started takes the intent a screen started, and open builds the
 * next screen from it. Results are read back from the stub's tables with rows(). Every test runs
 * on a tall 360x2000dp screen.
 */
package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.account.AccountSteps;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.player.PlayerSteps;
import com.cyrevo.kaoyan.ui.activity.course.NoteEditActivity;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyAgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.SignAgreementAc;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.evaluate.activity.PingjiaListActivity;
import com.cyrevo.module.evaluate.dialog.PingJiaDialog;
import com.cyrevo.module.evaluate.view.StarBar;
import com.cyrevo.network_mvp.childmvp.presenter.CourseNotePresenter;
import com.galverel.CommentAddAc;
import com.galverel.LookMyCommentAc;
import com.galverel.view.StarView;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs on a bought course's lessons: comment from an ended lesson's replay and read it back, rate, notes; sign the agreement from "me" -> 我的协议. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class LessonJobsTest {
    @After
    public void end() {
        // Stops this test's Koin context so the next test's app start can start it again.
        DefaultContextExtKt.stopKoin();
    }

    /** Taps the replay room's title-bar edit button, shown once the room has asked whether the lesson may be commented on; the intent of the screen it opens. */
    private static Intent commentFromTheReplay(CoursePlayerRoomAc room, Class<?> screen) {
        ViewGroup bar = room.findViewById(R.id.customtool_bar);
        // The title bar's last child holds its right-side buttons, and the edit icon is that
        // group's last child.
        ViewGroup right = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        View edit = right.getChildAt(right.getChildCount() - 1); // the icon on the right (it has no id)
        assertTrue(waitFor(edit::isShown, 8000));
        settle(1000); // FastClick drops a tap within a second of the catalogue's
        Taps.tap(edit);
        // Returns the intent the room started for the given screen; the caller builds that screen.
        return started(room, screen);
    }

    @Test
    public void commentOnALessonThenReadMyComment() {
        // The isEmpty check in the no-stars test relies on this reset leaving lesson 10302 with no
        // comments.
        reset("", "10302");
        CoursePlayerRoomAc room = PlayerSteps.replay("一元微分");
        Intent toAdd = commentFromTheReplay(room, CommentAddAc.class);
        CommentAddAc add = open(CommentAddAc.class, toAdd);
        // Child index 3 is the fourth star, which is why the stored Rate below is 4.
        Taps.tap(((StarView) add.findViewById(R.id.start_view)).getChildAt(3));
        ((EditText) add.findViewById(R.id.editText1)).setText("讲得清楚");
        Taps.tap(add.findViewById(R.id.button1));
        // A successful submit shows a dialog containing 提交成功, and its 我知道了！ button dismisses it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null, 8000));
        Taps.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了！"));
        // The first stored comment for lesson 10302 carries the four stars tapped above.
        assertEquals(4, rows("course-comments", "CourseLessonId", "10302").get(0).get("Rate").getAsInt());
        shadowOf(room).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent()); // back in the room with the comment screen's answer
        // Back in the room with that result, the edit button now leads to the read-back screen.
        LookMyCommentAc look = open(LookMyCommentAc.class, started(room, LookMyCommentAc.class));
        // Waits until the read-back screen shows the comment text that was just saved.
        assertTrue(waitFor(() -> text(look, R.id.editText1).equals("讲得清楚"), 8000));
    }

    @Test
    public void commentWithoutStarsIsNotSent() {
        reset("", "10302");
        CommentAddAc add = open(CommentAddAc.class, commentFromTheReplay(PlayerSteps.replay("一元微分"), CommentAddAc.class));
        ((EditText) add.findViewById(R.id.editText1)).setText("没有评星");
        // No star was tapped, so this submit must store nothing.
        Taps.tap(add.findViewById(R.id.button1));
        // Checked at once, not polled, right after the tap.
        assertTrue(rows("course-comments", "CourseLessonId", "10302").isEmpty());
    }

    @Test
    public void rateACourseAndListTheRatings() {
        login();
        reset("103", "");
        // Only a host screen for the rating dialog, opened for course 103.
        PingjiaListActivity host = open(PingjiaListActivity.class, new Intent().putExtra("courseId", "103"));
        // The list that the dialog starts after rating is built separately, and it must show the
        // new text.
        PingjiaListActivity list = open(PingjiaListActivity.class, rateCourse103(host, 4, "老师很好"));
        awaitText(list, "老师很好");
    }

    @Test
    public void eachRatingShowsItsAuthorsAvatar() throws Exception {
        login();
        reset("103", "");
        // Switches from the seed user to a freshly registered one, whose avatar will be set.
        AccountSteps.logOut();
        AccountSteps.freshLogin();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountSteps.pickAvatar();
        // Waits until the upload has saved an avatar URL in preferences; that URL is the rating's
        // expected avatar.
        assertTrue(waitFor(() -> !TextUtils.isEmpty(UserSPF.getInstance().getAvatarUrl()), 15000));
        String avatar = UserSPF.getInstance().getAvatarUrl();
        PingjiaListActivity host = open(PingjiaListActivity.class, new Intent().putExtra("courseId", "103"));
        rateCourse103(host, 5, "例题很多");
        AccountSteps.logOut();
        login(); // the seed user, who has no avatar, reads the list
        PingjiaListActivity list = open(PingjiaListActivity.class, new Intent().putExtra("courseId", "103"));
        awaitText(list, "例题很多");
        View row = shown(list.getWindow().getDecorView(), "例题很多");
        while (row.findViewById(R.id.iv_headerpic) == null) row = (View) row.getParent();
        Object load = row.findViewById(R.id.iv_headerpic).getTag(R.id.glide_custom_view_target_tag); // the image request Glide made for the row
        // The request's model is what Glide loads, and it must be the author's avatar, not the
        // reader's.
        assertEquals(avatar, ReflectionHelpers.getField(load, "model"));
    }

    /**
     * Rates course 103's lesson 10301 in the rating dialog over host, waits for the stand-in to store it, and returns the
     * ratings list the dialog then starts (taken off the started queue, so a later screen's start is not mistaken for it).
     */
    private static Intent rateCourse103(PingjiaListActivity host, int stars, String text) {
        PingJiaDialog dialog = new PingJiaDialog(host);
        dialog.show();
        // Sets the course (103) and lesson (10301) the rating is for, with their names, before
        // stars and text are entered.
        dialog.addPingJia(103, "考研数学强化班", 10301, "极限与连续", 1, "KY");
        ((StarBar) dialog.findViewById(R.id.starbar)).setStarMark(stars);
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        Taps.tap(dialog.findViewById(R.id.tv_commit));
        // Polls the course-ratings table until a row for course 103 appears.
        assertTrue(waitFor(() -> !rows("course-ratings", "CourseID", "103").isEmpty(), 8000));
        return started(host, PingjiaListActivity.class);
    }

    @Test
    public void addEditAndDeleteALessonNote() {
        login();
        // ID carries course 103, lesson 10301 and note id 0; later the real note id goes in that
        // third slot to edit it.
        NoteEditActivity add = open(NoteEditActivity.class, new Intent().putExtra("ID", new int[]{103, 10301, 0}).putExtra("lesson_name", "极限与连续"));
        ((EditText) add.findViewById(R.id.et_note_content)).setText("极限的定义");
        clickText(add, "提交");
        // Exactly one row must hold this content, so a duplicate submit would fail the check.
        assertTrue(waitFor(() -> rows("course-notes", "Context", "极限的定义").size() == 1, 8000));
        // The stub's id for the new note, used to reopen the same note for editing.
        int id = rows("course-notes", "Context", "极限的定义").get(0).get("NoteId").getAsInt();
        NoteEditActivity edit = open(NoteEditActivity.class, new Intent().putExtra("ID", new int[]{103, 10301, id}).putExtra("content", "极限的定义"));
        ((EditText) edit.findViewById(R.id.et_note_content)).setText("极限的ε-δ定义");
        clickText(edit, "提交");
        assertTrue(waitFor(() -> rows("course-notes", "Context", "极限的ε-δ定义").size() == 1, 8000));
        // Deletes through the presenter directly, with no screen; the first argument 0 is passed
        // as it stands.
        new CourseNotePresenter(edit).deleteNote(0, id);
        // Polls until no note with that id remains.
        assertTrue(waitFor(() -> rows("course-notes", "NoteId", String.valueOf(id)).isEmpty(), 8000));
    }

    @Test
    public void signTheCourseAgreementFromMyAgreements() {
        login();
        reset("106", "");
        // Goes me -> 我的协议, and the row for 考研政治强化班 opens its agreement.
        AgreementAc agreement = tapRow(me(R.id.tv_course_my_agreement, MyAgreementAc.class), "考研政治强化班", AgreementAc.class);
        assertTrue(waitFor(() -> shown(agreement.getWindow().getDecorView(), "签协议") != null, 8000));
        Taps.tap(shown(agreement.getWindow().getDecorView(), "签协议"));
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The consent item is tapped before 确定, which then goes on to the sign form.
        Taps.tap(shown(dialog, "我已阅读并同意协议内容"));
        Taps.tap(shown(dialog, "确定"));
        SignAgreementAc sign = open(SignAgreementAc.class, started(agreement, SignAgreementAc.class));
        ((EditText) sign.findViewById(R.id.edt_name)).setText("王小明明");
        ((EditText) sign.findViewById(R.id.edt_id)).setText("11010519491231002X");
        ((EditText) sign.findViewById(R.id.edt_reid)).setText("11010519491231002X");
        // Signing opens the course detail page, whose description confirms it is the right course.
        Taps.tap(sign.findViewById(R.id.tv_sign));
        com.cyrevo.module.course.activity.detail.CourseDetailActivity detail = open(com.cyrevo.module.course.activity.detail.CourseDetailActivity.class,
                started(sign, com.cyrevo.module.course.activity.detail.CourseDetailActivity.class));
        awaitText(detail, "考研政治强化班：系统讲解。");
        // The stored agreement for package 106 keeps the ID number typed into the form.
        assertEquals("11010519491231002X", rows("course-agreements", "PackageId", "106").get(0).get("IdNo").getAsString());
        MyAgreementAc mine = me(R.id.tv_course_my_agreement, MyAgreementAc.class);
        // Switches to the signed list, which must show the sign time the stub stored.
        Taps.tap(mine.findViewById(R.id.tv_signed));
        awaitText(mine, "签署日期:" + rows("course-agreements", "PackageId", "106").get(0).get("SignTime").getAsString());
    }
}
