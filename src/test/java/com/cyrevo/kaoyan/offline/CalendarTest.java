/*
 * Logs the seed user in, opens the class calendar from the home tab and checks what it shows. The
 * calendar view's first two children must be the week bar and then the month grid. The day's two
 * classes must appear within the wait, and the English reading class must not appear anywhere in
 * the window.
 */
package com.cyrevo.kaoyan.offline;

import static com.cyrevo.kaoyan.offline.OfflineSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.course.ui.calendar.CalendarActivity;
import com.cyrevo.kaoyan.course.widget.WdMonthView;
import com.cyrevo.kaoyan.course.widget.WdWeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Class calendar: home tab's calendar button opens the month view with the day's classes of the student's products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CalendarTest {
    @After
    public void end() {
        // Koin keeps one global context, so each test stops it and the next test's application can
        // start it again.
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void homeCalendarShowsTodaysClasses() {
        login();
        CalendarActivity cal = calendar(main());
        ViewGroup month = cal.findViewById(R.id.calendar_view);
        // The child order is checked as well as the types: the week bar at index 0 and the month
        // grid at index 1.
        assertTrue(month.getChildAt(0) instanceof WdWeekBar && month.getChildAt(1) instanceof WdMonthView);
        await(cal, "高数强化第一讲");
        await(cal, "线性代数早课");
        // Checked only after both awaits, so the list has already loaded when its absence is
        // tested.
        assertFalse(shows(cal.getWindow().getDecorView(), "英语阅读精讲"));
    }
}
