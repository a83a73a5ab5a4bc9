// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): shows the marquee text (no animation).
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PolyvMarqueeView extends TextView {
    public PolyvMarqueeView(Context context) { this(context, null); }

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
    }

    /**
     * hasStroke is ignored, so no outline is drawn, unlike the library view.
     */
    public void setItem(PolyvMarqueeItem item) {
        setText(item.getText());
        setTextSize(item.getSize());
        setTextColor(Color.argb(item.getTextAlpha() * 255 / 100, Color.red(item.getColor()), Color.green(item.getColor()), Color.blue(item.getColor())));
    }
}
