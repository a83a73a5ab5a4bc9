/*
 * Adds each listed view to the pager when its page is needed and removes it when the page is
 * dropped, while the list keeps the view for reuse.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over ready-made views, one page per view in list order.
 */
public class ViewAdapter extends PagerAdapter {
    private final List<View> mViews;

    public ViewAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mViews.get(position);
        // A view that already has another parent makes addView throw.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
