/*
 * Looks up the dialog's required ListView by id and stores it in the dialog's lv_dialog field,
 * then clears that field and its own target on unbind.
 */
package com.cyrevo.kaoyan.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class TikuListDialog_ViewBinding implements Unbinder {
    private TikuListDialog target;

    public TikuListDialog_ViewBinding(TikuListDialog target) {
        // With no root given, the lookup searches the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TikuListDialog_ViewBinding(TikuListDialog target, View source) {
        this.target = target;
        target.lv_dialog = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'lv_dialog'", ListView.class);
    }

    @Override
    public void unbind() {
        TikuListDialog target = this.target;
        // unbind nulls target, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_dialog = null;
    }
}
