/*
 * Base for gesture tips: a centered white label on a translucent black box. It stays hidden until
 * showTip sets the text, and hides again when end is true.
 */
package com.cyrevo.player.polyvsdk.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 手势调节时居中显示的提示（亮度、音量、进度），手势结束后隐藏
 */
public class PolyvPlayerTipView extends FrameLayout {
    private final TextView text;

    public PolyvPlayerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setBackgroundColor(0x99000000);
        // Padding of 12 dp at the sides and 6 dp above and below, in pixels.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(p, p / 2, p, p / 2);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    protected void showTip(String tip, boolean end) {
        text.setText(tip);
        // The text is still updated when end is true; only the view is hidden.
        setVisibility(end ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
