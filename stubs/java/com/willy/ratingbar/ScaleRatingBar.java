// Stand-in for the SimpleRatingBar library (com.willy.ratingbar, not served here).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No scaling animation here, unlike the library's.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
