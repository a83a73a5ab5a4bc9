// Stand-in for MagicIndicator's CommonNavigator: a (scrollable) row of the adapter's title views
// with the adapter's indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode, mAttached;
    private float mScrollPivotX = 0.5f;
    private int mCurrent;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private void init() {
        removeAllViews();
        Context ctx = getContext();
        mTitleContainer = new LinearLayout(ctx);
        FrameLayout frame = new FrameLayout(ctx);
        frame.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(ctx, i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(ctx, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(ctx);
        if (mIndicator instanceof View) {
            mIndicator.onTitlesProvided(mTitleContainer);
            frame.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(ctx);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) onPageSelected(Math.min(mCurrent, count - 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Title views get nothing while the pager scrolls here. CommonNavigator also passes the
        // scroll progress to its titles through onEnter and onLeave, and moves its scroll view
        // along with the pages.
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        if (mTitleContainer == null) return;
        int n = mTitleContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (!(v instanceof IPagerTitleView)) continue;
            if (i == position) ((IPagerTitleView) v).onSelected(i, n);
            else ((IPagerTitleView) v).onDeselected(i, n);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mScrollView != null) mScrollView.post(() -> {
            View v = mTitleContainer.getChildAt(mCurrent);
            if (v != null) mScrollView.smoothScrollTo(Math.max(0, (int) (v.getLeft() + v.getWidth() / 2f - mScrollView.getWidth() * mScrollPivotX)), 0);
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAttached) init();
    }
}
