/*
 * Builds a horizontal row of five ImageViews in the constructor, all gray at first. A tap fills
 * the stars up to the tapped one, then passes its 0-based index to the single listener.
 */
package com.galverel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevo.kaoyan.R;

/** Five stars; tapping star i lights stars 0..i and reports i. */
public class StarView extends LinearLayout {
    public interface OnStarItemClickListener {
        void onItemClick(View v, int pos);
    }

    private OnStarItemClickListener listener;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4 dp of padding: at density 2 each star gets 8 px on every side.
        int p = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            // pos is copied into a final local so that each click listener keeps its own index.
            final int pos = i;
            ImageView star = new ImageView(context);
            star.setPadding(p, p, p, p);
            star.setImageResource(R.drawable.star_gray);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select runs before the listener, so the listener sees the new stars already
                    // set. Tapping the third star (pos 2) fills stars 0, 1 and 2.
                    select(pos);
                    if (listener != null) listener.onItemClick(v, pos);
                }
            });
            addView(star);
        }
    }

    private void select(int pos) {
        // Loops over getChildCount rather than 5 and casts every child, so only ImageViews may be
        // added to this layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= pos ? R.drawable.star : R.drawable.star_gray);
        }
    }

    public void setmStarItemClickListener(OnStarItemClickListener listener) {
        this.listener = listener;
    }
}
