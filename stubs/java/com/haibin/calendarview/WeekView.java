// Stand-in for CalendarView's WeekView: the selected day's week in one row; subclasses draw each
// day through the three hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    @Override
    List<Calendar> items() {
        List<Calendar> items = new ArrayList<>();
        if (mHost == null) return items;
        Calendar s = mHost.getSelectedCalendar();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(s.getYear(), s.getMonth() - 1, s.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -mHost.columnOf(s));
        for (int i = 0; i < 7; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1))
            items.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
        return items;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected;
        if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x);
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    /**
     * This stub gives each of the three drawing hooks a default body, whereas CalendarView's
     * WeekView declares them abstract for subclasses to implement.
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return defaultDrawSelected(canvas, x, 0);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        defaultDrawScheme(canvas, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        defaultDrawText(canvas, calendar, x, 0, isSelected);
    }
}
