/*
 * Builds a short-duration Toast from the application context, so the toast keeps no Activity
 * reference; the caller must still call show().
 */
package com.cyrevo.commonlibrary.util;

import android.content.Context;
import android.widget.Toast;

public class MToast {
    public static Toast makeTextShort(Context context, CharSequence text) {
        return Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }
}
