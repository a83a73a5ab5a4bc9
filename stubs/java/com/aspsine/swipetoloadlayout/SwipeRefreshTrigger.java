// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger (library not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
