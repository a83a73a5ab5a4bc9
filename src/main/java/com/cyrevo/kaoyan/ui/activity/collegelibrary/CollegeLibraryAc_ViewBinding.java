/*
 * Binds the college library screen's two views, a LinearLayout and a CustomToolBar, to its fields
 * by id, searching the window's decor view or a given root. It clears them again on unbind.
 */
package com.cyrevo.kaoyan.ui.activity.collegelibrary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class CollegeLibraryAc_ViewBinding implements Unbinder {
    private CollegeLibraryAc target;

    public CollegeLibraryAc_ViewBinding(CollegeLibraryAc target) {
        // The single-argument form searches the whole window, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollegeLibraryAc_ViewBinding(CollegeLibraryAc target, View source) {
        this.target = target;

        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
        target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_titlet, "field 'customToolBar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        CollegeLibraryAc target = this.target;
        // Target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_layout = null;
        target.customToolBar = null;
    }
}
