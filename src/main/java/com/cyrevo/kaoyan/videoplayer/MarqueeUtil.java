/*
 * Gives a random vertical position for the marquee watermark and converts sp to pixels with the
 * screen's display metrics.
 */
package com.cyrevo.kaoyan.videoplayer;

import android.content.Context;
import android.util.TypedValue;

import java.util.Random;

/**
 * 跑马灯水印的随机高度和字号换算
 */
public class MarqueeUtil {
    private static final Random RANDOM = new Random();

    /** 0 到 max 之间的随机基线高度，至少留出一行文字的高度 */
    public static int random(int max) {
        int min = Math.min(60, max);
        // The result lies between min and max - 1. For example, max 500 gives 60 to 499, while max
        // 40 always gives 40 because nextInt(1) is 0.
        return min + RANDOM.nextInt(Math.max(1, max - min));
    }

    public static float spToPixel(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
