/*
 * Connects the annotated fields of DetailPingjiaLuBoFragment to views in its layout, following the
 * ButterKnife binding pattern. The constructor finds each required id under source, assigns the
 * view to the target's field, and gives tv_look_all a debounced click listener that forwards to
 * onViewClicked between instrumentation enter and exit calls. unbind reverses all of this: it
 * nulls every bound field, removes the listener, and can run only once.
 */
package com.cyrevo.module.evaluate.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class DetailPingjiaLuBoFragment_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, which is how a second unbind is detected.
     */
    private DetailPingjiaLuBoFragment target;

    /**
     * Keeps the clickable view so unbind can remove its listener after the target's fields are
     * cleared.
     */
    private View view7f0908d4;

    public DetailPingjiaLuBoFragment_ViewBinding(final DetailPingjiaLuBoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tv_look_all' and method 'onViewClicked'");
        target.tv_look_all = Utils.castView(view, R.id.tv_look_all, "field 'tv_look_all'", TextView.class);
        view7f0908d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls wrap the forwarded onViewClicked call.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tv_pingjia_num1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num1, "field 'tv_pingjia_num1'", TextView.class);
        target.tv_pingjia_num2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num2, "field 'tv_pingjia_num2'", TextView.class);
        target.tv_pingjia_num3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num3, "field 'tv_pingjia_num3'", TextView.class);
        target.ll_pingjia_num = Utils.findRequiredViewAsType(source, R.id.ll_pingjia_num, "field 'll_pingjia_num'", LinearLayout.class);
        target.linearLayout_max = Utils.findRequiredViewAsType(source, R.id.linearLayout_max, "field 'linearLayout_max'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailPingjiaLuBoFragment target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.no_data_layout = null;
        target.scroll_view = null;
        target.tv_look_all = null;
        target.tv_pingjia_num1 = null;
        target.tv_pingjia_num2 = null;
        target.tv_pingjia_num3 = null;
        target.ll_pingjia_num = null;
        target.linearLayout_max = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f0908d4.setOnClickListener(null);
        view7f0908d4 = null;
    }
}
