/*
 * Binds PayingFragment's swipe layout and list fields from the inflated view, and clears them
 * again on unbind. findRequiredViewAsType throws if a view id is missing or has a different type.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.kaoyan.R;

public class PayingFragment_ViewBinding implements Unbinder {

    private PayingFragment target;

    public PayingFragment_ViewBinding(PayingFragment target, View source) {
        this.target = target;

        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.swipe_target, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        PayingFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the fragment.
        this.target = null;
        target.mSwipeToLoadLayout = null;
        target.mListView = null;
    }

}
