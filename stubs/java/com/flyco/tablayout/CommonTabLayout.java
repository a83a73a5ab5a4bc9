// Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal-width tabs with a line under the
// selected one; a tap selects the tab or reports a reselect.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED = 0xFF333333, UNSELECTED = 0xFF999999;
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<CustomTabEntity> mEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrent;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPaint.setColor(SELECTED);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mEntities = tabEntities == null ? new ArrayList<>() : tabEntities;
        mTabs.removeAllViews();
        for (int i = 0; i < mEntities.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setText(mEntities.get(i).getTabTitle());
            tab.setOnClickListener(v -> {
                if (index == mCurrent) {
                    if (mListener != null) mListener.onTabReselect(index);
                } else {
                    setCurrentTab(index);
                    if (mListener != null) mListener.onTabSelect(index);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.max(0, Math.min(mCurrent, mEntities.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrent = currentTab;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            CustomTabEntity e = mEntities.get(i);
            boolean sel = i == currentTab;
            tab.setTextColor(sel ? SELECTED : UNSELECTED);
            tab.getPaint().setFakeBoldText(sel);
            int icon = sel ? e.getTabSelectedIcon() : e.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mCurrent);
        if (tab == null) return;
        float h = 2 * getResources().getDisplayMetrics().density, c = (tab.getLeft() + tab.getRight()) / 2f, w = tab.getWidth() / 4f;
        canvas.drawRect(c - w / 2, getHeight() - h, c + w / 2, getHeight(), mPaint);
    }
}
