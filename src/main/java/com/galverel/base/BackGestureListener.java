/*
 * Gesture callback that calls the activity's onBackPressed when a fling passes three tests:
 * distance, direction and speed.
 */
package com.galverel.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** A quick, mostly horizontal swipe to the right goes back. */
public class BackGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Activity activity;

    public BackGestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;
        float dx = e2.getX() - e1.getX(), dy = Math.abs(e2.getY() - e1.getY());
        // The minimum is 100 dp in pixels. At density 2.0 the swipe must move right by more than
        // 200 px, more than twice its vertical drift, at over 500 px/s. A leftward swipe has a
        // negative dx and never passes.
        float min = 100 * activity.getResources().getDisplayMetrics().density;
        if (dx > min && dx > 2 * dy && velocityX > 500) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
