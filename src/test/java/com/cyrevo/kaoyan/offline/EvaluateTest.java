/*
 * Covers evaluating an attended class, a closed class, and reading a saved evaluation after
 * logging in again. fill() rates every bar, types the remark and submits. Each outcome is read
 * from the screen that the form starts and from the stub server's offline-evaluations table. The
 * first test also logs out through settings, so the calendar button first sends the guest to the
 * login screen.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.account.AccountSteps;
import com.cyrevo.kaoyan.component.CourseRouter;
import com.cyrevo.kaoyan.course.ui.calendar.CalendarActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluateFailActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluateSuccessActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluationActivity;
import com.cyrevo.kaoyan.course.ui.evaluate.CourseEvaluationEditActivity;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.google.gson.JsonObject;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Evaluate a class: calendar row -> evaluation form -> success screen; a closed class -> failure screen; viewing needs login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EvaluateTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Rates all three bars, then writes the remark, then submits; every bar gets the same number
     * of steps.
     */
    private static void fill(Activity form, String remark) {
        for (int id : new int[]{R.id.rb_professional, R.id.rb_explain, R.id.rb_course})
            for (int i = 0; i < 4; i++) form.findViewById(id).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ((EditText) form.findViewById(R.id.et_evaluate)).setText(remark);
        Taps.tap(form.findViewById(R.id.btn_submit));
    }

    @Test
    public void evaluatingAnAttendedClassShowsSuccess() {
        login();
        MainActivity main = main();
        CalendarActivity cal = calendar(main);
        View[] btn = new View[1];
        assertTrue(waitFor(() -> (btn[0] = inRow(cal.getWindow().getDecorView(), "线性代数早课", R.id.btn_evaluate)) != null, 8000));
        Taps.tap(btn[0]);
        CourseEvaluationEditActivity form = open(CourseEvaluationEditActivity.class, started(cal, CourseEvaluationEditActivity.class));
        await(form, "线性代数早课");
        fill(form, "讲得很清楚");
        // A successful submit must start the success screen from the form.
        open(CourseEvaluateSuccessActivity.class, started(form, CourseEvaluateSuccessActivity.class));
        // Reads the first stored evaluation row for schedule 5002.
        JsonObject saved = StubServer.first("offline-evaluations", "scheduleId", "5002");
        assertEquals("讲得很清楚", saved.get("remark").getAsString());
        assertEquals(4, saved.get("teaching").getAsInt());

        // as a guest (me -> 设置 -> 退出登录) the calendar asks for login; logged in there, the row's button shows the evaluation
        Taps.tap(AccountSteps.fromMe(R.id.tv_my_set).findViewById(R.id.tv_logout));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_confirm));
        // Logging out finishes asynchronously, so this polls for up to 15 s.
        assertTrue(waitFor(() -> !UserSPF.getInstance().isLogin(), 15000));
        main = main();
        // As a guest, the calendar button starts the login screen instead of the calendar.
        Taps.tap(main.findViewById(R.id.btn_calendar));
        LoginActivity login = open(LoginActivity.class, started(main, LoginActivity.class));
        AccountSteps.byPassword(login, "13800000000", "123456");
        assertTrue(waitFor(() -> UserSPF.getInstance().isLogin(), 15000));
        // Puts 5 s of clock time between the earlier calendar tap and the next one.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        CalendarActivity again = calendar(main);
        assertTrue(waitFor(() -> (btn[0] = inRow(again.getWindow().getDecorView(), "线性代数早课", R.id.btn_evaluate)) != null, 8000));
        Taps.tap(btn[0]);
        // On a row that already has an evaluation, the button opens the read-only evaluation
        // screen, which must show the saved remark.
        await(open(CourseEvaluationActivity.class, started(again, CourseEvaluationActivity.class)), "讲得很清楚");
    }

    @Test
    public void evaluatingAClosedClassShowsFailure() {
        login();
        MainActivity main = main();
        // The route is called directly with schedule 5004, so no calendar row is needed for the
        // closed class.
        Router.withApi(CourseRouter.class).toEvaluateEdit(main, "5004", "数学基础导学", "李老师", "", "09:00-11:30", "", 0, null);
        CourseEvaluationEditActivity form = open(CourseEvaluationEditActivity.class, started(main, CourseEvaluationEditActivity.class));
        fill(form, "补评");
        open(CourseEvaluateFailActivity.class, started(form, CourseEvaluateFailActivity.class));
        // A failed submit must leave no row for 5004.
        assertNull(StubServer.first("offline-evaluations", "scheduleId", "5004"));
    }
}
