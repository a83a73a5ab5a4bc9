// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): view for adverts and teasers (the stand-in plays none).
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PolyvAuxiliaryVideoView extends FrameLayout {
    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context) { super(context); }
    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPlayerBufferingIndicator(View view) { bufferingIndicator = view; }

    public void hide() {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        setVisibility(GONE);
    }
}
