/*
 * Animates a paging view's page from its scroll position: the page shrinks as it moves away from
 * zero, down to MIN_SCALE, slides sideways toward the centre to close the gap the shrink opens,
 * and fades in step with its scale.
 */
package com.cyrevo.kaoyan.transform;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;


    @Override
    protected void onTransform(View view, float position) {
        if (position >= -1 || position <= 1) {
            float height = view.getHeight();
            // Scale falls linearly with distance from zero and is clamped at MIN_SCALE. For
            // example, position 0.1 gives 0.9 and position 0.5 gives 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = height * (1 - scaleFactor) / 2;
            float horzMargin = view.getWidth() * (1 - scaleFactor) / 2;
            view.setPivotY(0.5f * height);
            if (position < 0) {
                // A page at a negative position moves right and one at a positive position moves
                // left, by the horizontal margin freed by shrinking minus half the vertical
                // margin.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
