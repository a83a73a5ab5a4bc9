// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): what a media controller may call on the player.
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
    void start();
    void pause();
    void pause(boolean fromUser, boolean abandonAudioFocus);
    boolean isPlaying();
    int getDuration();
    int getCurrentPosition();
    void seekTo(int msec);
}
