// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger (library not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
