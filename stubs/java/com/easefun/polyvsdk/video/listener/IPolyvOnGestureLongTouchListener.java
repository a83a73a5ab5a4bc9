// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;


public interface IPolyvOnGestureLongTouchListener {
    void callback(boolean touch, boolean start, boolean end);
}
