/*
 * Assigns the fragment's catalogue list view from the given root and nulls it on unbind. The
 * lookup throws if the id is missing or is not a ListView, and a second unbind throws because the
 * target was already cleared.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class CataloguelFragment_ViewBinding implements Unbinder {

    private CataloguelFragment target;

    public CataloguelFragment_ViewBinding(CataloguelFragment target, View source) {
        this.target = target;

        target.mTreeView = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'mTreeView'", ListView.class);
    }

    @Override
    public void unbind() {
        CataloguelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTreeView = null;
    }
}
