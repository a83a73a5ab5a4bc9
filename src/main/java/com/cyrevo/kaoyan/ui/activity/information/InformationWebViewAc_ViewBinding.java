/*
 * Looks up InformationWebViewAc's two view fields by id under a root view, the window's decor view
 * by default, and throws if either is missing or has the wrong type. unbind sets both fields to
 * null and can only be called once.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class InformationWebViewAc_ViewBinding implements Unbinder {
    private InformationWebViewAc target;

    public InformationWebViewAc_ViewBinding(InformationWebViewAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationWebViewAc_ViewBinding(InformationWebViewAc target, View source) {
        this.target = target;

        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
        target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_titlet, "field 'customToolBar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        InformationWebViewAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind call throws because target is already null.
        this.target = null;

        target.view_layout = null;
        target.customToolBar = null;
    }
}
