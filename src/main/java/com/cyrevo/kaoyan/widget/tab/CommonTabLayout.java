/*
 * Builds one centred TextView per title, keeps the chosen index in currentTab, and draws a short
 * theme-coloured bar under that tab in onDraw. A tab click first restyles the row through
 * setCurrentTab and then tells the listener. setTabSpaceEqual decides whether tabs share the width
 * equally or wrap their text, for existing tabs and for those built later by setTabData.
 */
package com.cyrevo.kaoyan.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

import java.util.List;

/** Row of text tabs with an underline on the selected one. */
public class CommonTabLayout extends LinearLayout {
    public interface OnTabChooseListener {
        void onTabChoose(int position);
    }

    /**
     * Its colour, the theme colour, is also used as the text colour of the selected tab.
     */
    private final Paint indicator = new Paint();
    private OnTabChooseListener listener;
    private int currentTab;
    private boolean tabSpaceEqual = true;
    /**
     * Stored in dp and converted to pixels at each use.
     */
    private float tabPadding;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw unless told otherwise; without this line the underline would
        // never appear.
        setWillNotDraw(false);
        indicator.setColor(getResources().getColor(R.color.wd_color_theme));
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    public void setTabData(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabChoose(position);
                }
            });
            int pad = (int) dp(tabPadding);
            tv.setPadding(pad, 0, pad, 0);
            // Width 0 with weight 1 splits the row equally; otherwise the tab wraps its text.
            // Either way the height fills the row.
            addView(tv, tabSpaceEqual ? new LayoutParams(0, -1, 1) : new LayoutParams(-2, -1));
        }
        // Keeps the old selection if it still exists, otherwise picks the last tab: currentTab 4
        // with 3 titles becomes 2. An empty list gives 0, and onDraw then finds no child and draws
        // nothing.
        setCurrentTab(Math.min(currentTab, Math.max(0, titles.size() - 1)));
    }

    public void setTabSpaceEqual(boolean equal, float paddingDp) {
        tabSpaceEqual = equal;
        tabPadding = paddingDp;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setPadding((int) dp(paddingDp), 0, (int) dp(paddingDp), 0);
            tab.setLayoutParams(equal ? new LayoutParams(0, -1, 1) : new LayoutParams(-2, -1));
        }
    }

    public void setTabChooseListener(OnTabChooseListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Does not check the range. Every child must be a TextView, which setTabData ensures. An index
     * with no child leaves all tabs grey and draws no bar.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(i == position ? indicator.getColor() : 0xFF666666);
            tv.getPaint().setFakeBoldText(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) return;
        // Draws a 20dp by 3dp bar centred under the tab, flush with the bottom edge.
        float w = dp(20), cx = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(cx - w / 2, getHeight() - dp(3), cx + w / 2, getHeight(), indicator);
    }
}
