/*
 * Provides a tab row preset to size tabs to their titles with 16dp side padding. It also holds a
 * ViewPager2 adapter that serves fragments from a list given up front.
 */
package com.cyrevo.kaoyan.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Tab row whose tabs size to their titles; TabViewPageStateAdapter feeds the ViewPager2 under it. */
public class SlidingTabLayout extends CommonTabLayout {
    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before any tabs exist, so setTabData later builds wrapping tabs with this padding.
        setTabSpaceEqual(false, 16);
    }

    public static class TabViewPageStateAdapter extends FragmentStateAdapter {
        /**
         * Held by reference, not copied. The page count follows the list's current size, and each
         * position returns the list's own fragment instance.
         */
        private final List<? extends Fragment> fragments;

        public TabViewPageStateAdapter(@NonNull FragmentActivity activity, @NonNull List<? extends Fragment> fragments) {
            super(activity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
