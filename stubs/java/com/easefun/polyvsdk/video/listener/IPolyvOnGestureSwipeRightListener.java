// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;


public interface IPolyvOnGestureSwipeRightListener {
    default void callback(boolean start, boolean end) { }

    default void callback(boolean start, int times, boolean end) { }
}
