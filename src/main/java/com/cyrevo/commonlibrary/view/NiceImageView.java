/*
 * RoundImageView with a corner radius default: a negative radius, meaning riv_radius was absent,
 * becomes 6dp, so the view draws rounded corners instead of a circle.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/** Image with rounded corners (riv_radius, 6dp by default). */
public class NiceImageView extends RoundImageView {
    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the parent constructor has read riv_radius; 6dp at density 3 is 18 pixels.
        if (radius < 0) radius = 6 * getResources().getDisplayMetrics().density;
    }
}
