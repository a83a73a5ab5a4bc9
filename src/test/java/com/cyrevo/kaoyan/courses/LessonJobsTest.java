package com.cyrevo.kaoyan.courses;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.courses.CourseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.course.NoteEditActivity;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.MyAgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.SignAgreementAc;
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
import org.robolectric.shadows.ShadowDialog;

/** Jobs on a bought course's lessons: comment and read it back, rate, notes; sign the agreement from "me" -> 我的协议. */
@RunWith(RobolectricTestRunner.class)
public class LessonJobsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    private static Intent lesson(String lessonId) {
        return new Intent().putExtra("lessonId", lessonId).putExtra("CourseId", 103);
    }

    @Test
    public void commentOnALessonThenReadMyComment() {
        login();
        reset("", "10302");
        CommentAddAc add = open(CommentAddAc.class, lesson("10302"));
        Taps.tap(((StarView) add.findViewById(R.id.start_view)).getChildAt(3));
        ((EditText) add.findViewById(R.id.editText1)).setText("讲得清楚");
        Taps.tap(add.findViewById(R.id.button1));
        assertTrue(waitFor(() -> !rows("course-comments", "CourseLessonId", "10302").isEmpty(), 8000));
        assertEquals(4, rows("course-comments", "CourseLessonId", "10302").get(0).get("Rate").getAsInt());
        LookMyCommentAc look = open(LookMyCommentAc.class, lesson("10302"));
        assertTrue(waitFor(() -> text(look, R.id.editText1).equals("讲得清楚"), 8000));
    }

    @Test
    public void commentWithoutStarsIsNotSent() {
        login();
        CommentAddAc add = open(CommentAddAc.class, lesson("10301"));
        ((EditText) add.findViewById(R.id.editText1)).setText("没有评星");
        Taps.tap(add.findViewById(R.id.button1));
        assertTrue(rows("course-comments", "CourseLessonId", "10301").isEmpty());
    }

    @Test
    public void rateACourseAndListTheRatings() {
        login();
        reset("103", "");
        PingjiaListActivity host = open(PingjiaListActivity.class, new Intent().putExtra("courseId", "103"));
        PingJiaDialog dialog = new PingJiaDialog(host);
        dialog.show();
        dialog.addPingJia(103, "考研数学强化班", 10301, "极限与连续", 1, "KY");
        ((StarBar) dialog.findViewById(R.id.starbar)).setStarMark(4);
        ((EditText) dialog.findViewById(R.id.edittext)).setText("老师很好");
        Taps.tap(dialog.findViewById(R.id.tv_commit));
        assertTrue(waitFor(() -> !rows("course-ratings", "CourseID", "103").isEmpty(), 8000));
        PingjiaListActivity list = open(PingjiaListActivity.class, started(host, PingjiaListActivity.class));
        awaitText(list, "老师很好");
    }

    @Test
    public void addEditAndDeleteALessonNote() {
        login();
        NoteEditActivity add = open(NoteEditActivity.class, new Intent().putExtra("ID", new int[]{103, 10301, 0}).putExtra("lesson_name", "极限与连续"));
        ((EditText) add.findViewById(R.id.et_note_content)).setText("极限的定义");
        clickText(add, "提交");
        assertTrue(waitFor(() -> rows("course-notes", "Context", "极限的定义").size() == 1, 8000));
        int id = rows("course-notes", "Context", "极限的定义").get(0).get("NoteId").getAsInt();
        NoteEditActivity edit = open(NoteEditActivity.class, new Intent().putExtra("ID", new int[]{103, 10301, id}).putExtra("content", "极限的定义"));
        ((EditText) edit.findViewById(R.id.et_note_content)).setText("极限的ε-δ定义");
        clickText(edit, "提交");
        assertTrue(waitFor(() -> rows("course-notes", "Context", "极限的ε-δ定义").size() == 1, 8000));
        new CourseNotePresenter(edit).deleteNote(0, id);
        assertTrue(waitFor(() -> rows("course-notes", "NoteId", String.valueOf(id)).isEmpty(), 8000));
    }

    @Test
    public void signTheCourseAgreementFromMyAgreements() {
        login();
        reset("106", "");
        AgreementAc agreement = tapRow(me(R.id.tv_course_my_agreement, MyAgreementAc.class), "考研政治强化班", AgreementAc.class);
        assertTrue(waitFor(() -> shown(agreement.getWindow().getDecorView(), "签协议") != null, 8000));
        Taps.tap(shown(agreement.getWindow().getDecorView(), "签协议"));
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.tap(shown(dialog, "我已阅读并同意协议内容"));
        Taps.tap(shown(dialog, "确定"));
        SignAgreementAc sign = open(SignAgreementAc.class, started(agreement, SignAgreementAc.class));
        ((EditText) sign.findViewById(R.id.edt_name)).setText("王小明明");
        ((EditText) sign.findViewById(R.id.edt_id)).setText("11010519491231002X");
        ((EditText) sign.findViewById(R.id.edt_reid)).setText("11010519491231002X");
        Taps.tap(sign.findViewById(R.id.tv_sign));
        com.cyrevo.module.course.activity.detail.CourseDetailActivity detail = open(com.cyrevo.module.course.activity.detail.CourseDetailActivity.class,
                started(sign, com.cyrevo.module.course.activity.detail.CourseDetailActivity.class));
        awaitText(detail, "考研政治强化班：系统讲解。");
        assertEquals("11010519491231002X", rows("course-agreements", "PackageId", "106").get(0).get("IdNo").getAsString());
        MyAgreementAc mine = me(R.id.tv_course_my_agreement, MyAgreementAc.class);
        Taps.tap(mine.findViewById(R.id.tv_signed));
        awaitText(mine, "签署日期:" + rows("course-agreements", "PackageId", "106").get(0).get("SignTime").getAsString());
    }
}
