/*
 * Turns the pager's visibility hint and view creation into two callbacks that subclasses override:
 * onFragmentFirstVisible runs once and onFragmentVisibleChange runs on each change. A hint that
 * arrives before the view exists is not lost, because onViewCreated reads the current hint and
 * dispatches then. onDestroy resets all flags, so a reused instance starts over.
 */
package com.cyrevo.kaoyan.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that reports becoming visible to the user (as a ViewPager page through
 * setUserVisibleHint, or when its view is created) and its first visible moment.
 * isFirstEnterMethod() is true until the first onResume has run.
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean viewCreated, firstVisible = true, fragmentVisible, firstEnter = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) dispatchVisible(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewCreated) {
            viewCreated = true;
            // Only the first onViewCreated dispatches, because viewCreated is cleared only in
            // onDestroy.
            if (getUserVisibleHint()) dispatchVisible(true);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (fragmentVisible) {
            fragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstEnter && getView() != null) {
            // firstEnter is cleared on a later pass of the main loop. Code running in the same
            // pass as the first onResume therefore still sees true.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    firstEnter = false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        firstVisible = true;
        fragmentVisible = false;
        firstEnter = true;
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return fragmentVisible;
    }

    protected boolean isFirstEnterMethod() {
        return firstEnter;
    }
}
