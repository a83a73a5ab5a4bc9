/*
 * Attaches a touch listener that animates the view's scale down on press and back to full size on
 * release or cancel, and returns the same view for chaining.
 */
package com.galverel.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback: the view shrinks a little while touched and springs back on release. */
public class Rebound {
    @SuppressLint("ClickableViewAccessibility")
    public static <T extends View> T addEffect(T view) {
        // A null view is returned as is, so chained calls do not throw here.
        if (view == null) return null;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs. Setting this listener replaces any touch listener set earlier.
                return false;
            }
        });
        return view;
    }
}
