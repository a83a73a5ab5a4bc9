/*
 * Binds the activity's list view field from its layout and clears it on unbind. The one-argument
 * constructor looks views up under the window's decor view, so the activity's content must already
 * be set. Unbind runs once; a second call throws because the target was already nulled.
 */
package com.cyrevo.kaoyan.ui.activity.kaoyanbaike;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class KaoyanEncyclopediasAc_ViewBinding implements Unbinder {

    private KaoyanEncyclopediasAc target;


    public KaoyanEncyclopediasAc_ViewBinding(KaoyanEncyclopediasAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public KaoyanEncyclopediasAc_ViewBinding(KaoyanEncyclopediasAc target, View source) {
        this.target = target;

        target.encyclopedias_list = Utils.findRequiredViewAsType(source, R.id.encyclopedias_list, "field 'encyclopedias_list'", ListView.class);
    }

    @Override
    public void unbind() {
        KaoyanEncyclopediasAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.encyclopedias_list = null;
    }
}
