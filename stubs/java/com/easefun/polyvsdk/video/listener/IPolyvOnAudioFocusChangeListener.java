// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.IPolyvVideoView;

public interface IPolyvOnAudioFocusChangeListener {
    void onAudioFocusChange(IPolyvVideoView videoView, int focusChange);
}
