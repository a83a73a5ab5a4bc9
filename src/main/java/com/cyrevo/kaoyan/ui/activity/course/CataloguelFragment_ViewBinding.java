/*
 * Finds the ListView with id lv in the given root and stores it in mTree. unbind sets it back to
 * null and throws IllegalStateException if called twice.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class CataloguelFragment_ViewBinding implements Unbinder {
    private CataloguelFragment target;

    public CataloguelFragment_ViewBinding(CataloguelFragment target, View source) {
        this.target = target;

        target.mTree = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mTree'", ListView.class);
    }

    @Override
    public void unbind() {
        CataloguelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTree = null;
    }
}
