// Stand-in for Android-PickerView 3.x's OptionsPickerView: one or two linked wheels of options
// (the second lists the options under the first wheel's choice).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private NumberPicker mWheel1, mWheel2;

    OptionsPickerView(Builder builder) {
        super(builder.context);
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
    }

    private static void fill(NumberPicker p, List<?> items, int value) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(Math.max(0, Math.min(value, texts.length - 1)));
    }

    private List<T> second(int index) {
        return mOptions2 == null || index >= mOptions2.size() ? null : mOptions2.get(index);
    }

    @Override
    View createContent() {
        LinearLayout row = new LinearLayout(context);
        mWheel1 = wheel(row, mBuilder.textSize);
        fill(mWheel1, mOptions1, mBuilder.option1);
        mWheel2 = null;
        if (mOptions2 != null) {
            mWheel2 = wheel(row, mBuilder.textSize);
            fill(mWheel2, second(mWheel1.getValue()), mBuilder.option2);
            mWheel1.setOnValueChangedListener((p, o, n) -> fill(mWheel2, second(n), 0));
        }
        return row;
    }

    @Override
    void onConfirm(View v) {
        if (mOptions1 == null || mOptions1.isEmpty()) return;
        int o1 = mWheel1.getValue(), o2 = 0;
        if (mWheel2 != null) {
            List<T> s = second(o1);
            if (s == null || s.isEmpty()) return;
            o2 = mWheel2.getValue();
        }
        // The third index is always 0, since this stub has at most two wheels.
        if (mBuilder.listener != null) mBuilder.listener.onOptionsSelect(o1, o2, 0, v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int textSize, option1, option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            // Ignored here; the library colors the wheel dividers with it.
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            // Ignored here, unlike the library.
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
