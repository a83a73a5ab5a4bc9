/*
 * Binds NoteEditActivity's toolbar, editor and counter fields to their views by id and clears them
 * on unbind. The one-argument constructor looks them up under the window's decor view; a missing
 * or mistyped view makes the lookup throw with the field name in its message, and a second unbind
 * throws IllegalStateException because target has already been set to null.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class NoteEditActivity_ViewBinding implements Unbinder {
    private NoteEditActivity target;

    public NoteEditActivity_ViewBinding(NoteEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoteEditActivity_ViewBinding(NoteEditActivity target, View source) {
        this.target = target;

        target.customToolBar = Utils.findRequiredViewAsType(source, R.id.custom_tool_bar, "field 'customToolBar'", CustomToolBar.class);
        target.et_note_content = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'et_note_content'", EditText.class);
        target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    }

    @Override
    public void unbind() {
        NoteEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customToolBar = null;
        target.et_note_content = null;
        target.tv_current_num = null;
    }
}
