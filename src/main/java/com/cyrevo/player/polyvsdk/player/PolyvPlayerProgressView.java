/*
 * Shows a fast-forward or rewind label of position over length while a seek gesture runs.
 */
package com.cyrevo.player.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils;

/**
 * 左右滑动快进快退时的进度提示
 */
public class PolyvPlayerProgressView extends PolyvPlayerTipView {
    private int maxValue;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMaxValue(int max) {
        maxValue = max;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    public void setViewProgressValue(int position, int total, boolean end, boolean forward) {
        // A positive max from setViewMaxValue overrides total until resetMaxValue. The position is
        // clamped into 0..max, e.g. 130000 with max 120000 shows 120000.
        int max = maxValue > 0 ? maxValue : total;
        int pos = Math.max(0, Math.min(position, max));
        showTip((forward ? "快进 " : "快退 ") + PlayerUtils.Companion.formatTime(pos, false) + "/"
                + PlayerUtils.Companion.formatTime(max, false), end);
    }
}
