// Stand-in for SwipeToLoadLayout's SwipeTrigger: callbacks for a header/footer as it is pulled,
// released, completes and is reset.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
