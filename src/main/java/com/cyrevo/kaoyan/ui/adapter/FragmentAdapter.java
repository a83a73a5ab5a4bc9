/*
 * The list is held by reference, so changes the caller makes show after notifyDataSetChanged. A
 * null list gives zero pages.
 */
package com.cyrevo.kaoyan.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** ViewPager pages from a list of fragments; pages leave memory when far off screen. */
public class FragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private final List<T> fragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone on each data change, so the pager destroys and rebuilds
        // all pages instead of keeping stale fragments.
        return PagerAdapter.POSITION_NONE;
    }
}
