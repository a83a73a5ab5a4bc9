/*
 * Binds the six view fields of AddMyRecordAc to their layout ids and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each findRequiredViewAsType lookup throws if the id is missing or the view has a
 * different type.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.galverel.view.InputMethodLinearLayout;

public class AddMyRecordAc_ViewBinding implements Unbinder {
    private AddMyRecordAc target;

    public AddMyRecordAc_ViewBinding(AddMyRecordAc target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddMyRecordAc_ViewBinding(AddMyRecordAc target, View source) {
        this.target = target;

        target.custom_tool_bar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'custom_tool_bar'", CustomToolBar.class);
        target.mInputMethodLinearLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputMethodLinearLayout'", InputMethodLinearLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'mEditText'", EditText.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitBtn'", TextView.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    }

    @Override
    public void unbind() {
        AddMyRecordAc target = this.target;
        // A second unbind throws because target was nulled on the first, so the bindings can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references after unbind.
        target.custom_tool_bar = null;
        target.mInputMethodLinearLayout = null;
        target.mEditText = null;
        target.mSubmitBtn = null;
        target.tv_limit = null;
        target.stateView = null;

    }
}
