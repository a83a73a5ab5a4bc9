/*
 * Converts sp to whole pixels by scaled density, with rounding: 14 sp at 3.0 gives 42.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;

public class ABTextUtil {
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
