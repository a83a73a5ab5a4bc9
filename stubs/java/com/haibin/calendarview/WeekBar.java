// Stand-in for CalendarView's WeekBar: the row of weekday labels above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
        String weeks = "日一二三四五六";
        for (int i = 0; i < getChildCount() && i < 7; i++)
            if (getChildAt(i) instanceof TextView)
                ((TextView) getChildAt(i)).setText(String.valueOf(weeks.charAt((i + weekStart - 1) % 7)));
    }

    /** The label column of the day's weekday; weekStart is 1 (Sunday), 2 (Monday) or 7 (Saturday). */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - weekStart + 8) % 7;
    }
}
