/*
 * Formats CC player byte sizes and play times as text, always with US-locale digits so the
 * separators never depend on the device language.
 */
package com.cyrevo.player.ccsdk.util;

import java.util.Locale;

/**
 * CC 播放器的大小和时间格式化
 */
public class ParamsUtil {
    /** 字节数转兆字节，保留两位小数 */
    public static String byteToM(long bytes) {
        // Divides by 1024 twice, so 1572864 bytes gives "1.50".
        return String.format(Locale.US, "%.2f", bytes / 1024f / 1024f);
    }

    /** 毫秒转 mm:ss，满一小时为 hh:mm:ss */
    public static String millsecondsToStr(int milliseconds) {
        // Negative input clamps to 0. For example, 3725000 ms is 3725 s and prints as 01:02:05,
        // while 65000 ms has no hour and prints as 01:05.
        int seconds = Math.max(0, milliseconds) / 1000;
        int hour = seconds / 3600, minute = seconds / 60 % 60, second = seconds % 60;
        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
                : String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
