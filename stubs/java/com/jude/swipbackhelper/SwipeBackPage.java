// Stand-in for SwipeBackHelper (not served here): stores the page settings; no swipe gesture.
package com.jude.swipbackhelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {
    boolean swipeBackEnable = true, swipeRelateEnable, disallowInterceptTouchEvent;
    int swipeEdge, scrimColor, swipeRelateOffset;
    float swipeSensitivity, closePercent;
    final List<SwipeListener> listeners = new ArrayList<>();

    public SwipeBackPage setSwipeBackEnable(boolean enable) { swipeBackEnable = enable; return this; }
    public SwipeBackPage setSwipeEdge(int px) { swipeEdge = px; return this; }
    public SwipeBackPage setSwipeSensitivity(float sensitivity) { swipeSensitivity = sensitivity; return this; }
    public SwipeBackPage setScrimColor(int color) { scrimColor = color; return this; }
    public SwipeBackPage setClosePercent(float percent) { closePercent = percent; return this; }
    public SwipeBackPage setSwipeRelateEnable(boolean enable) { swipeRelateEnable = enable; return this; }
    public SwipeBackPage setSwipeRelateOffset(int offset) { swipeRelateOffset = offset; return this; }
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) { disallowInterceptTouchEvent = disallow; return this; }
    public SwipeBackPage addListener(SwipeListener listener) { listeners.add(listener); return this; }
}
