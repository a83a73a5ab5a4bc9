/*
 * NestedScrollView that turns raw scroll offsets into listener callbacks. onScroll and
 * onScrollShowUpBtn fire only when the offset crosses 346 px or one screen height. onTop fires on
 * arriving at offset 0, and onBottom whenever the scroll moves while the end of the content is in
 * view.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/** Scroll view that reports reaching top/bottom, passing the status-bar threshold and one screen of scroll. */
public class NestedInnerScrollView extends NestedScrollView {
    public interface OnScrollListener {
        void onTop();

        void onScroll(boolean isShowStatusbar);

        void onScrollShowUpBtn(boolean isShowBtn);

        void onBottom();
    }

    private static final int STATUS_THRESHOLD = 346;
    private OnScrollListener listener;

    public NestedInnerScrollView(Context context) {
        super(context);
    }

    public NestedInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return getChildAt(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        // Fires only on a crossing: going from 300 to 400 reports true once, while going from 400
        // to 500 reports nothing.
        if ((t > STATUS_THRESHOLD) != (oldt > STATUS_THRESHOLD)) listener.onScroll(t > STATUS_THRESHOLD);
        int screen = getResources().getDisplayMetrics().heightPixels;
        // Same crossing rule, with the screen height in pixels (e.g. 2340) as the threshold.
        if ((t > screen) != (oldt > screen)) listener.onScrollShowUpBtn(t > screen);
        if (t == 0 && oldt != 0) listener.onTop();
        View child = getChildAt(0);
        // Unlike the other callbacks this one is not edge-triggered: each scroll change that ends
        // at or past the bottom, however small, calls onBottom again.
        if (child != null && t != oldt && t + getHeight() >= child.getMeasuredHeight()) listener.onBottom();
    }
}
