/*
 * Wires the fragment's fields to views in the inflated layout and routes clicks on tv_write to
 * onViewClicked. The constructor fails at once if a required view is missing or of the wrong type,
 * and keeps the write view so unbind can remove its listener and null every bound field.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;

public class CourseNotesFragment_ViewBinding implements Unbinder {
    private CourseNotesFragment target;

    private View tvWriteView;

    public CourseNotesFragment_ViewBinding(final CourseNotesFragment target, View source) {
        this.target = target;

        target.layout_note = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layout_note'", FrameLayout.class);
        target.layout_non_note = Utils.findRequiredViewAsType(source, R.id.layout_non_note, "field 'layout_non_note'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.tv_write, "field 'tv_write' and method 'onViewClicked'");
        target.tv_write = Utils.castView(view, R.id.tv_write, "field 'tv_write'", TextView.class);
        tvWriteView = view;
        // The debouncing listener collapses rapid repeated taps into one call, and the
        // instrumentation calls bracket the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onViewClicked(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CourseNotesFragment target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_note = null;
        target.layout_non_note = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
        target.tv_write = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        tvWriteView.setOnClickListener(null);
        tvWriteView = null;
    }
}
