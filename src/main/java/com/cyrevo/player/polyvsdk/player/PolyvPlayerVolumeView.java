/*
 * Shows the volume as a percent label through the shared tip view; passing end hides the label.
 */
package com.cyrevo.player.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 音量调节提示
 */
public class PolyvPlayerVolumeView extends PolyvPlayerTipView {
    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVolumeValue(int volume, boolean end) {
        showTip("音量 " + volume + "%", end);
    }
}
