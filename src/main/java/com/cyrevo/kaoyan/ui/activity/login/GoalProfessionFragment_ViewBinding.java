/*
 * Looks up the two required ListViews, catgroy_view and profession_view, under a root view the
 * caller passes in and stores them on a GoalProfessionFragment. unbind later nulls both fields and
 * detaches the target, and may run only once.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.kaoyan.R;

public class GoalProfessionFragment_ViewBinding implements Unbinder {
    private GoalProfessionFragment target;

    public GoalProfessionFragment_ViewBinding(GoalProfessionFragment target, View source) {
        this.target = target;

        target.catgroy_view = Utils.findRequiredViewAsType(source, R.id.catgroy_view, "field 'catgroy_view'", ListView.class);
        target.profession_view = Utils.findRequiredViewAsType(source, R.id.profession_view, "field 'profession_view'", ListView.class);
    }

    @Override
    public void unbind() {
        GoalProfessionFragment target = this.target;
        // A second unbind finds target already null and throws here rather than succeeding
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.catgroy_view = null;
        target.profession_view = null;
    }
}
