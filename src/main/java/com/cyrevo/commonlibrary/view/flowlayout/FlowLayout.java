/*
 * Places children in rows. Each child goes right of the previous one until it would pass the
 * available width; then a new row starts below the tallest child of the current row. onMeasure and
 * onLayout run the same wrapping walk over non-GONE children with margin-inclusive sizes, so the
 * rows found while measuring match where children end up. The layout-params overrides ensure every
 * child carries MarginLayoutParams, which both passes cast to.
 */
package com.cyrevo.commonlibrary.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays children out left to right, wrapping to a new line when a row is full. */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width inside the padding; rows wrap against this value.
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineH = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            // Children are measured against the parent's full spec, with no padding or used space
            // subtracted.
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wider than the whole row still gets a row to itself because of the x > 0
            // check. Example: max 300 with children 120 and 200 wide; the second makes 320 > 300,
            // so it starts row two.
            if (x + cw > max && x > 0) {
                y += lineH;
                x = 0;
                lineH = 0;
            }
            x += cw;
            lineH = Math.max(lineH, ch);
            // The widest row reached so far becomes the content width.
            width = Math.max(width, x);
        }
        int h = y + lineH + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY spec replace the wanted size and caps it under AT_MOST.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in local coordinates. x starts at the left padding, so
        // the room per row equals the max used in onMeasure.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + cw > max && x > getPaddingLeft()) {
                y += lineH;
                x = getPaddingLeft();
                lineH = 0;
            }
            // Margins are applied inside the cell reserved for the child, while x advances by the
            // margin-inclusive width.
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(), y + lp.topMargin + c.getMeasuredHeight());
            x += cw;
            lineH = Math.max(lineH, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams(LayoutParams), which
        // keeps the casts in measure and layout valid.
        return p instanceof MarginLayoutParams;
    }
}
