/*
 * Pull-to-refresh header with the same spinner-and-text layout as the load-more footer. onMove
 * switches the prompt once the pull reaches triggerOffset, onRefresh shows the spinner, and
 * onComplete and onReset hide it again. It has no caller-set text, so the prompts always follow
 * the drag.
 */
package com.cyrevo.commonlibrary.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/** Pull-to-refresh header for SwipeToLoadLayout (id swipe_refresh_header). */
public class ClassicRefreshHeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private final TextView textView;
    private final ProgressBar progressBar;
    private final int triggerOffset;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Density is cut to whole pixels per dp, so at density 3 both the minimum height and the
        // trigger distance are 180 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(60 * dp);
        triggerOffset = 60 * dp;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(20 * dp, 20 * dp));
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setPadding(8 * dp, 0, 0, 0);
        addView(textView);
    }

    @Override
    public void onRefresh() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once complete, the completion text stays while the header moves back out of view.
        if (!isComplete) {
            progressBar.setVisibility(GONE);
            // The prompt flips exactly when the pull distance reaches triggerOffset, in either
            // direction of y.
            textView.setText(Math.abs(y) >= triggerOffset ? "释放刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        textView.setText("刷新完成");
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(GONE);
    }
}
