/*
 * Feeds a ViewPager one page per fragment in the given list, with page titles from a parallel
 * list. Both lists are kept by reference, so the page count follows the fragment list's current
 * size.
 */
package com.cyrevo.commonlibrary.view.dragescroll;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SlideFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public SlideFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behavior only the current page's fragment reaches the resumed state; the
        // others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the fragment list gives null titles for the extra pages
        // instead of throwing.
        return position < titles.size() ? titles.get(position) : null;
    }
}
