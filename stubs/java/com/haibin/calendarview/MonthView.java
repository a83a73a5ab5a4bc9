// Stand-in for CalendarView's MonthView: the shown month's days in week rows; subclasses draw
// each day through the three hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    @Override
    List<Calendar> items() {
        List<Calendar> items = new ArrayList<>();
        if (mHost == null) return items;
        Calendar first = new Calendar(mHost.mYear, mHost.mMonth, 1);
        for (int i = mHost.columnOf(first); i > 0; i--) items.add(null);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(mHost.mYear, mHost.mMonth - 1, 1);
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) items.add(new Calendar(mHost.mYear, mHost.mMonth, d));
        return items;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected;
        if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y);
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /** Returns whether the scheme should still be drawn over the selection. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return defaultDrawSelected(canvas, x, y);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        defaultDrawScheme(canvas, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        defaultDrawText(canvas, calendar, x, y, isSelected);
    }
}
