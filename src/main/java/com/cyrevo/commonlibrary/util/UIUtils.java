/*
 * View helpers: thickening TextView glyphs through the Paint stroke, and hiding the soft keyboard.
 */
package com.cyrevo.commonlibrary.util;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class UIUtils {
    public static void setTextPaint(TextView textView, float strokeWidth) {
        Paint paint = textView.getPaint();
        // A positive width strokes glyph outlines over the fill to thicken the text, while 0 or
        // less returns to plain fill; invalidate then redraws with the changed Paint.
        paint.setStyle(strokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        textView.invalidate();
    }

    public static void hideInputMethod(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the system which window's keyboard to close; flags 0 sets
        // no hide conditions.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
