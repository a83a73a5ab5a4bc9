// Stand-in for CalendarView's CalendarView (library not served by any registry): a week bar over
// one month grid. The layout attributes month_view / week_bar_view name the app's subclasses and
// week_start_with the first weekday; a tap selects a day, a horizontal swipe changes the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final WeekBar mWeekBar;
    private final MonthView mMonthView;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private int mWeekStart = 1;
    int mYear, mMonth;
    private Calendar mSelected = Calendar.today();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String month = null, bar = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("month_view".equals(name)) month = attrs.getAttributeValue(i);
            else if ("week_bar_view".equals(name)) bar = attrs.getAttributeValue(i);
            else if ("week_start_with".equals(name)) mWeekStart = attrs.getAttributeIntValue(i, 1);
        }
        mWeekBar = create(bar, WeekBar.class);
        mMonthView = create(month, MonthView.class);
        mMonthView.mHost = this;
        for (int i = mWeekBar.getChildCount() == 0 ? 0 : 7; i < 7; i++) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 20, 0, 20);
            mWeekBar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(mWeekStart);
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
        mWeekBar.onDateSelected(mSelected, mWeekStart, false);
    }

    @SuppressWarnings("unchecked")
    private <T> T create(String className, Class<T> fallback) {
        try {
            Class<?> cls = className == null || className.isEmpty() ? fallback : Class.forName(className);
            return (T) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView cannot create " + className, e);
        }
    }

    int columnOf(Calendar calendar) {
        return (calendar.getWeek() - mWeekStart + 8) % 7;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < 1900 || calendar.getYear() > 2099) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        boolean monthChanged = calendar.getYear() != mYear || calendar.getMonth() != mMonth;
        mSelected = calendar;
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mMonthView.requestLayout();
        mMonthView.invalidate();
        if (monthChanged && mMonthListener != null) mMonthListener.onMonthChange(mYear, mMonth);
        mWeekBar.onDateSelected(calendar, mWeekStart, isClick);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(calendar, isClick);
    }

    private void scrollMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        Calendar target = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        Calendar today = Calendar.today();
        if (today.getYear() == target.getYear() && today.getMonth() == target.getMonth()) target = today;
        select(target, false);
    }

    public void scrollToNext() {
        scrollMonth(1);
    }

    public void scrollToPre() {
        scrollMonth(-1);
    }

    public void scrollToCurrent() {
        select(Calendar.today(), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(new Calendar(year, month, day), false);
    }

    public int getCurYear() {
        return Calendar.today().getYear();
    }

    public int getCurMonth() {
        return Calendar.today().getMonth();
    }

    public int getCurDay() {
        return Calendar.today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) mSchemes.putAll(schemeDates);
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }
}
