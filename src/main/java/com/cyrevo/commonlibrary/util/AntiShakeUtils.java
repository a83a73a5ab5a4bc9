/*
 * Process-wide click filter: one shared instance remembers the last view id and time, and rejects
 * a click that repeats the same id within 800 ms.
 */
package com.cyrevo.commonlibrary.util;

import android.view.View;

public class AntiShakeUtils {
    private static final AntiShakeUtils INSTANCE = new AntiShakeUtils();
    private static final long INTERVAL = 800;
    private long lastTime;
    private int lastId;

    public static AntiShakeUtils getInstance() {
        return INSTANCE;
    }

    public boolean isInvalidClick(View v) {
        long now = System.currentTimeMillis();
        int id = v == null ? 0 : v.getId();
        // Both fields update even for rejected clicks, so taps every 500 ms on one view stay
        // rejected; a null view counts as id 0.
        boolean invalid = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return invalid;
    }
}
