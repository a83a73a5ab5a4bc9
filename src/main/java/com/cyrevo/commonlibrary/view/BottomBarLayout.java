/*
 * Horizontal tab bar that keeps one child selected. Clicks on children and page changes of an
 * attached ViewPager both lead to select, which restyles every child and reports a new position to
 * the OnItemSelectedListener. With a pager attached, a click moves the pager, and the pager's
 * page-change callback then performs the selection, so the bar and pager stay in step.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** Row of BottomBarItem tabs kept in step with a ViewPager. */
public class BottomBarLayout extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private int current = -1;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present after inflation get click handlers; views added later are not
        // wired.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
        }
        // Marks the first tab, normally before any listener is set; since current becomes 0, a
        // later select(0) reports nothing.
        select(0);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings the bar in line with the pager's page at attach time.
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Moves the pager without animation, and its onPageSelected then calls select. When the
        // pager already shows this position, or there is no pager, the bar selects directly.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        // Out-of-range positions are ignored, including pages beyond the number of tabs.
        if (position < 0 || position >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) ((BottomBarItem) child).setStatus(i == position);
            else child.setSelected(i == position);
        }
        // The listener fires only on a real change and only for BottomBarItem children, so
        // reselecting the current tab is silent.
        boolean changed = position != current;
        current = position;
        if (changed && listener != null && getChildAt(position) instanceof BottomBarItem) {
            listener.onItemSelected((BottomBarItem) getChildAt(position), position);
        }
    }
}
