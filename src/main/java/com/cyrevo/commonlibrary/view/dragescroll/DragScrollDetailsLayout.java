/*
 * Stacks the first two children vertically, each measured to this layout's full height, and
 * switches between them by scrolling this layout by exactly one height. onInterceptTouchEvent
 * watches a vertical drag and takes the gesture only when the pane under the finger cannot scroll
 * further in that direction. onTouchEvent then follows the finger and, on release, settles with
 * the Scroller, which computeScroll advances frame by frame. The field current records which pane
 * is showing; it changes at release, and the listener hears of each change.
 */
package com.cyrevo.commonlibrary.view.dragescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/** Two full-height panes: dragging past the end of the upper pane slides to the lower one, and back. */
public class DragScrollDetailsLayout extends LinearLayout {
    /**
     * UPSTAIRS means scrollY rests at 0 and the first child shows; DOWNSTAIRS means scrollY rests
     * at the layout height and the second child shows.
     */
    public enum CurrentTargetIndex { UPSTAIRS, DOWNSTAIRS }

    public interface OnSlideFinishListener {
        /**
         * Called once per switch, at the moment a drag is released past the threshold, before the
         * settle animation has run.
         */
        void onStatueChanged(CurrentTargetIndex status);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private CurrentTargetIndex current = CurrentTargetIndex.UPSTAIRS;
    private OnSlideFinishListener listener;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent, in this layout's coordinates;
     * onTouchEvent measures the drag from it.
     */
    private float downY;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly this layout's height, so the second child starts one full
            // height below the first and a scrollY of h shows it.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(0, top, r - l, top + c.getMeasuredHeight());
            top += c.getMeasuredHeight();
        }
    }

    /**
     * Reports whether v, or any visible descendant under the point (x, y) in v's coordinates, can
     * scroll further in direction dir (1 toward later content, -1 toward earlier). Children are
     * tried last to first, and the point is shifted by the parent's scroll and the child's left
     * and top at each level.
     */
    private boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + v.getScrollX() - c.getLeft(), cy = y + v.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, dir, cx, cy)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second pane, so every touch is left to the
        // children.
        if (getChildCount() < 2) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // Only a move can start an intercept; UP or CANCEL before one leaves the whole gesture to
        // the child.
        if (ev.getAction() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        if (current == CurrentTargetIndex.UPSTAIRS) {
            // Upper pane: take over when the finger has moved up more than touchSlop and the
            // content at that point cannot scroll down any further. Adding getScrollY turns the
            // touch point into content coordinates.
            return dy < -touchSlop && !canScroll(getChildAt(0), 1, ev.getX(), ev.getY() + getScrollY());
        }
        View lower = getChildAt(1);
        // Lower pane: take over on a downward drag past touchSlop when that pane cannot scroll up.
        // Subtracting lower.getTop(), one full height, makes the point relative to the lower pane.
        return dy > touchSlop && !canScroll(lower, -1, ev.getX(), ev.getY() + getScrollY() - lower.getTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getHeight();
        int base = current == CurrentTargetIndex.UPSTAIRS ? 0 : h;
        // Positive when the finger has moved up since ACTION_DOWN.
        int offset = (int) (downY - ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Follows the finger from the resting position, clamped to [0, h]. Example: h =
                // 1200 in DOWNSTAIRS with the finger 300 px lower gives offset -300 and scrollY
                // 900.
                scrollTo(0, Math.max(0, Math.min(h, base + offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CurrentTargetIndex target = current;
                // Switches only when the drag passes a sixth of the height toward the other pane.
                // With h = 1200 the threshold is 200 px, so a 150 px drag snaps back to the
                // current pane.
                if (current == CurrentTargetIndex.UPSTAIRS ? offset > h / 6 : offset < -h / 6) {
                    target = current == CurrentTargetIndex.UPSTAIRS ? CurrentTargetIndex.DOWNSTAIRS : CurrentTargetIndex.UPSTAIRS;
                }
                int end = target == CurrentTargetIndex.UPSTAIRS ? 0 : h;
                // Animates from wherever the drag left scrollY to the target's resting value over
                // 300 ms; invalidate leads to computeScroll calls.
                scroller.startScroll(0, getScrollY(), 0, end - getScrollY(), 300);
                invalidate();
                if (target != current) {
                    current = target;
                    if (listener != null) listener.onStatueChanged(current);
                }
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has finished, which ends the redraw
        // loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
