/*
 * Load-more footer, a small progress bar beside a text line, driven by the swipe layout's trigger
 * callbacks. While dragging, onMove switches the prompt at triggerOffset; onLoadMore shows the
 * spinner and onComplete the final text. footText, set through setFootView, replaces the
 * completion text and freezes the drag prompts until onPrepare clears it at the start of the next
 * gesture.
 */
package com.cyrevo.commonlibrary.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/** Load-more footer for SwipeToLoadLayout; setFootView sets the text shown when loading ends (e.g. no more data). */
public class ClassicLoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    private final TextView textView;
    private final ProgressBar progressBar;
    private final int triggerOffset;
    /**
     * Text set by the caller; null means the default completion text and normal drag prompts.
     */
    private String footText;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Density is cut to whole pixels per dp: 2.75 gives 2, so 60 dp becomes 120 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(60 * dp);
        // Drag distance at which the prompt changes, equal to the minimum height.
        triggerOffset = 60 * dp;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(20 * dp, 20 * dp));
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setPadding(8 * dp, 0, 0, 0);
        addView(textView);
    }

    public void setFootView(String text) {
        footText = text;
        textView.setText(text);
        // Also hides the spinner, so it can end a load that is still showing progress.
        progressBar.setVisibility(GONE);
    }

    public void setFootViewColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void onLoadMore() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }

    @Override
    public void onPrepare() {
        footText = null;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Prompts change only mid-drag and only while no footText is set, so text from setFootView
        // stays in place.
        if (!isComplete && footText == null) {
            progressBar.setVisibility(GONE);
            // Math.abs ignores the sign of y; at or beyond triggerOffset the first prompt shows,
            // below it the second.
            textView.setText(Math.abs(y) >= triggerOffset ? "释放加载更多" : "上拉加载更多");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        // Shows footText if one is set, otherwise the default completion text.
        textView.setText(footText != null ? footText : "加载完成");
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(GONE);
    }
}
