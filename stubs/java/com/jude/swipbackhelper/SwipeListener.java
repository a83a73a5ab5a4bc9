// Stand-in for SwipeBackHelper (not served here).
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);
    void onEdgeTouch();
    void onScrollToClose();
}
