/*
 * Binds PayedFragment's swipe layout and list from the fragment's root view, and clears both in
 * unbind.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.kaoyan.R;

public class PayedFragment_ViewBinding implements Unbinder {
    private PayedFragment target;

    /**
     * Fragments are bound against a given root view rather than searched in a window.
     */
    public PayedFragment_ViewBinding(PayedFragment target, View source) {
        this.target = target;

        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        PayedFragment target = this.target;
        // A second unbind throws, because the target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeToLoadLayout = null;
        target.mListView = null;
    }
}
