/*
 * Shows the brightness as a percent label through the shared tip view; passing end hides the
 * label.
 */
package com.cyrevo.player.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 亮度调节提示
 */
public class PolyvPlayerLightView extends PolyvPlayerTipView {
    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean end) {
        showTip("亮度 " + brightness + "%", end);
    }
}
