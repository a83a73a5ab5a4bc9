// Stand-in for Android-PickerView 3.x's TimePickerView: wheels for the fields setType turns on
// (year, month, day, hour, minute, second) within the setRangDate range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder mBuilder;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    TimePickerView(Builder builder) {
        super(builder.context);
        mBuilder = builder;
    }

    private Calendar chosen() {
        Calendar c = (Calendar) mBuilder.date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            int v = mWheels[i].getValue() - (i == 1 ? 1 : 0);
            c.set(FIELDS[i], i == 2 ? Math.min(v, c.getActualMaximum(Calendar.DAY_OF_MONTH)) : v);
        }
        if (mWheels[2] == null)
            c.set(Calendar.DAY_OF_MONTH, Math.min(mBuilder.date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.before(mBuilder.start)) c = (Calendar) mBuilder.start.clone();
        if (c.after(mBuilder.end)) c = (Calendar) mBuilder.end.clone();
        return c;
    }

    @Override
    View createContent() {
        LinearLayout row = new LinearLayout(context);
        int[] min = {mBuilder.start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        // Only the year wheel follows setRangDate; the other wheels span their full ranges and
        // chosen() clamps the result into the range afterwards, where the library narrows the
        // month and day wheels at the range's ends.
        int[] max = {mBuilder.end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            mWheels[i] = null;
            if (!mBuilder.type[i]) continue;
            NumberPicker p = mWheels[i] = wheel(row, mBuilder.contentSize);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setValue(mBuilder.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            String label = mBuilder.labels[i];
            if (label != null && !label.isEmpty()) p.setFormatter(n -> n + label);
            if (i < 2) p.setOnValueChangedListener((picker, o, n) -> fitDays());
        }
        fitDays();
        return row;
    }

    private void fitDays() {
        if (mWheels[2] == null) return;
        int day = mWheels[2].getValue();
        Calendar c = (Calendar) mBuilder.date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) c.set(Calendar.YEAR, mWheels[0].getValue());
        if (mWheels[1] != null) c.set(Calendar.MONTH, mWheels[1].getValue() - 1);
        mWheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        mWheels[2].setValue(Math.min(day, mWheels[2].getMaxValue()));
    }

    @Override
    void onConfirm(View v) {
        if (mBuilder.listener != null) mBuilder.listener.onTimeSelect(chosen().getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private int contentSize;
        private Calendar date = Calendar.getInstance(), start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            if (date != null) this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) start = startDate;
            if (endDate != null) end = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            // Ignored here; the picker always shows in its own dialog window.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
