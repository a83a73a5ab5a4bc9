/*
 * Adds nothing of its own: the constructor passes the context and list straight to ListDialog.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;

import com.cyrevo.kaoyan.dialog.ListDialog;

import java.util.List;

/** Bottom list of choices; the same dialog as ListDialog. */
public class StringListDialog extends ListDialog {
    public StringListDialog(Context context, List<String> list) {
        super(context, list);
    }
}
