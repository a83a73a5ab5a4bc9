/*
 * Click listener base that forwards to onNoDoubleClick at most once per second, timed separately
 * for each listener instance.
 */
package com.cyrevo.commonlibrary.util;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_DELAY = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime, so the first click always passes (the time
        // starts at 0) and a rejected tap does not extend the wait.
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
