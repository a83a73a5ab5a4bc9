/*
 * Adds no behaviour of its own. Both constructors pass straight to NiceImageView, so the corner
 * drawing and the attributes it reads come from that parent class.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrevo.commonlibrary.view.NiceImageView;

/** Image with rounded corners (riv_radius, 6dp by default). */
public class SelectableRoundedImageView extends NiceImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
