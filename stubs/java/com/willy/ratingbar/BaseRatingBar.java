// Stand-in for the SimpleRatingBar library (com.willy.ratingbar, not served here): a RatingBar
// whose change listener gets (bar, rating, fromUser), as the evaluation screens use it.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A RatingBar subclass here; the library's BaseRatingBar is its own LinearLayout-based view.
 */
public class BaseRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }
}
