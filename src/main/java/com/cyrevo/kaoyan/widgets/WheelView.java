/*
 * Pads the item list with offset blank rows at each end, so scroll position 0 puts the first real
 * item in the middle row, and sizes itself to exactly 2 × offset + 1 rows. Scrolling recolours
 * rows live. Lifting the finger schedules a snap that rounds to the nearest row, records the index
 * and tells the listener. Selected indices count real items only, so real item i sits at child i +
 * offset. setOffset must be called before setItems, because both the padding and the height are
 * built from it.
 */
package com.cyrevo.kaoyan.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Vertical picker: offset rows above and below the centred, selected row; snaps to a row after a scroll. */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    /**
     * itemHeight stays 0 until setItems; measuring, refreshing and snapping all treat 0 as having
     * no content yet.
     */
    private int offset = 1, itemHeight, selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        // 44dp per row; at density 3 that is 132 px.
        itemHeight = (int) (44 * getResources().getDisplayMetrics().density);
        for (String s : items) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            views.addView(tv, new LinearLayout.LayoutParams(-1, itemHeight));
        }
        setMinimumHeight(itemHeight * (offset * 2 + 1));
        refresh(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to the visible row count once rows exist; with offset 1 and 132 px
        // rows, that is 396 px.
        if (itemHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refresh(int scrollY) {
        // Finds the row nearest the scroll position. For example, scrollY 200 with 132 px rows
        // gives round(1.52) = 2, so with offset 1 child 3 turns dark.
        int index = itemHeight == 0 ? 0 : Math.round(scrollY / (float) itemHeight);
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index + offset ? 0xFF333333 : 0xFFBBBBBB);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refresh(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean r = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Runs 200 ms after the finger lifts and reads the scroll position at that moment.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    snap();
                }
            }, 200);
        }
        return r;
    }

    private void snap() {
        if (itemHeight == 0) return;
        // Clamped between 0 and the last real item, because items.size() - 2 × offset is the count
        // of real items.
        int index = Math.max(0, Math.min(items.size() - 2 * offset - 1, Math.round(getScrollY() / (float) itemHeight)));
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        // Reports the padded list's entry at selectedIndex + offset, which is the real item.
        if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex + offset));
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        // Posted so that the scroll runs after pending layout, with itemHeight read only when it
        // runs. There is no bounds check, and the listener is not called.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas here uses scrolled content coordinates, so adding getScrollY keeps the two
        // lines fixed around the middle row on screen.
        int top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
