/*
 * Finds the four views MyOrderAc needs in a layout root (the two tab labels, the underline and the
 * pager) and stores them in the activity's fields; unbind clears them again.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class MyOrderAc_ViewBinding implements Unbinder {
    private MyOrderAc target;


    public MyOrderAc_ViewBinding(MyOrderAc target) {
        // Searches for the ids across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderAc_ViewBinding(MyOrderAc target, View source) {
        this.target = target;

        target.tv_unpay = Utils.findRequiredViewAsType(source, R.id.tv_unpay, "field 'tv_unpay'", TextView.class);
        target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
        target.view_tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'view_tab'", TextView.class);
        target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyOrderAc target = this.target;
        // Clearing the target reference first means any second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_unpay = null;
        target.tv_payed = null;
        target.view_tab = null;
        target.vp_container = null;
    }
}
