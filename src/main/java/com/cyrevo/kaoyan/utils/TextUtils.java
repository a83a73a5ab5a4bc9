/*
 * Holds a null-safe emptiness check and a helper that shows text in a TextView with every match of
 * a keyword coloured and clickable.
 */
package com.cyrevo.kaoyan.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Shows text with every occurrence of keyword in color, each one clickable. */
    public static void matcherSearchTitle(TextView textView, final int color, String text, String keyword, final View.OnClickListener listener) {
        SpannableString s = new SpannableString(text);
        if (!isEmpty(keyword)) {
            // The search resumes after the end of each match, so overlapping matches are skipped:
            // keyword "aa" in "aaa" marks only index 0. Every span forwards its click to the same
            // listener.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(s);
        // A ClickableSpan only receives taps when the TextView has a link movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent, so a tapped match shows no highlight.
        textView.setHighlightColor(0);
    }
}
