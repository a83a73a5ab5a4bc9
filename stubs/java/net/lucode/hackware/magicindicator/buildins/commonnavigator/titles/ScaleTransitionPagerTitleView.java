// Stand-in for MagicIndicator's ScaleTransitionPagerTitleView: unselected titles shrink to
// the minimum scale.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private final float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // The scale snaps here; the library eases it with scroll progress.
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }
}
