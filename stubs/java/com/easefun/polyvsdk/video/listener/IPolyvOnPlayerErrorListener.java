// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;


public interface IPolyvOnPlayerErrorListener {
    void onError(String tipsZhCn, String message, String code);
}
