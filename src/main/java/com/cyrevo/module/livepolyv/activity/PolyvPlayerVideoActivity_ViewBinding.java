/*
 * Binds the player Activity's toolbar by id and clears that reference again on unbind, following
 * ButterKnife's Unbinder contract.
 */
package com.cyrevo.module.livepolyv.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class PolyvPlayerVideoActivity_ViewBinding implements Unbinder {

    private PolyvPlayerVideoActivity target;

    public PolyvPlayerVideoActivity_ViewBinding(PolyvPlayerVideoActivity target) {
        // Without an explicit source, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PolyvPlayerVideoActivity_ViewBinding(PolyvPlayerVideoActivity target, View source) {
        this.target = target;

        // Throws if the source view has no view with this id, so the layout must contain it.
        target.customtool_bar = Utils.findRequiredViewAsType(source, R.id.customtool_bar, "field 'customtool_bar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        PolyvPlayerVideoActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customtool_bar = null;
    }
}
