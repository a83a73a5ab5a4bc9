/*
 * Maps a Polyv play error code to its message by delegating to PlayerUtils.
 */
package com.cyrevo.player.polyvsdk.util;

import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils;

/**
 * 保利威播放错误码对应的提示
 */
public class PolyvErrorMessageUtils {
    public static String getPlayErrorMessage(int playErrorReason) {
        return PlayerUtils.Companion.getPlayErrorMessage(playErrorReason);
    }
}
