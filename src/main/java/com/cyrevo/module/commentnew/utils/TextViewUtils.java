/*
 * Callers only need a null check, because blank and missing text both come back as null.
 */
package com.cyrevo.module.commentnew.utils;

import android.widget.TextView;

/**
 * Reads what the user typed: the trimmed text, or null when there is none.
 */
public class TextViewUtils {
    public static String getInputContent(TextView textView) {
        if (textView == null || textView.getText() == null) return null;
        String s = textView.getText().toString().trim();
        // Input such as three spaces trims to empty and also yields null.
        return s.isEmpty() ? null : s;
    }
}
