/*
 * Playback orientation constants, each tagged with an integer code that the lookup below reverses.
 */
package com.cyrevo.player;

/**
 * Function: 播放模式: 横屏. 竖屏
 */
public enum PlayMode {
    landScape(3),//横屏播放
    portrait(4);//竖屏播放

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes other than 3 and 4 return null, so callers must check the result.
     */
    public static PlayMode getPlayMode(int code) {
        switch (code) {
            case 3:
                return PlayMode.landScape;
            case 4:
                return PlayMode.portrait;
            default:
                return null;
        }
    }
}
