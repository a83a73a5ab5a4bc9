/*
 * Pages by list index like FragmentAdapter but has no null guard, so a null list throws on
 * getCount.
 */
package com.cyrevo.kaoyan.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** ViewPager pages from a list of fragments, all kept in memory (main tabs). */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // getItemPosition is not overridden, so after a data change existing pages keep their
        // positions.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
