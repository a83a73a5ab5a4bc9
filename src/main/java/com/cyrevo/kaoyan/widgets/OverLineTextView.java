/*
 * Checks after every layout pass whether the text fits within the lines shown and reports the
 * result to one listener. Nothing is reported while there is no listener or no layout.
 */
package com.cyrevo.kaoyan.widgets;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView that tells, after each layout, whether its text is cut by maxLines. */
public class OverLineTextView extends AppCompatTextView {
    public interface OnOverLineChangerListener {
        void onOverLine(boolean isOver);
    }

    private OnOverLineChangerListener listener;

    public OverLineTextView(Context context) {
        super(context);
    }

    public OverLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverLineChangerListener(OnOverLineChangerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (listener != null && layout != null) {
            int lines = layout.getLineCount();
            // The text counts as cut when the last shown line is ellipsized or ends before the
            // text does. For example, 120 characters with the last line ending at offset 80 gives
            // true.
            boolean over = lines > 0 && (layout.getEllipsisCount(lines - 1) > 0 || layout.getLineEnd(lines - 1) < getText().length());
            // Called on each layout, so the same value may arrive repeatedly.
            listener.onOverLine(over);
        }
    }
}
