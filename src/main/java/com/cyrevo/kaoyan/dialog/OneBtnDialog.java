package com.cyrevo.kaoyan.dialog;

import android.content.Context;
import android.view.View;

/** The app's one-button alert: the com.galverel.dialog one, under the package its callers import. */
public class OneBtnDialog extends com.galverel.dialog.OneBtnDialog {
    public OneBtnDialog(Context context, View.OnClickListener listener) {
        super(context, listener);
    }

    public OneBtnDialog(Context context, boolean cancelable, View.OnClickListener listener) {
        super(context, cancelable, listener);
    }
}
