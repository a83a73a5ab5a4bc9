/*
 * setEditText and setExpandView attach listeners to views the screen passes in. The emoji panel is
 * looked up by id from the root view on every call, so it can sit anywhere in the same window.
 * onSizeChanged reports height changes to one listener, which is how callers learn the keyboard
 * opened or closed. Call setEditText before the keyboard methods, which do nothing while editText
 * is null.
 */
package com.cyrevo.module.commentnew.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

/**
 * Comment editor frame: swaps the soft keyboard and the emoji panel (R.id.framelayout_emoji of the
 * same screen), counts the typed characters, deletes the last one and expands the edit panel.
 */
public class SoftInputLayout extends LinearLayout {
    public interface OnSoftInputChangeListener {
        void onSoftInputChange(boolean isSoftInputShow, int layoutHeight, int contentHeight);
    }

    private EditText editText;
    private View emojiDelete;
    private OnSoftInputChangeListener listener;
    /**
     * Shared by every expand click on this layout; starts collapsed.
     */
    private boolean expanded;

    public SoftInputLayout(Context context) {
        super(context);
    }

    public SoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditText(EditText et, final TextView textNum, final TextView bottomFabu, final TextView popFabu,
                            View llEmojiDelete, View tvEmojiDelete) {
        editText = et;
        emojiDelete = llEmojiDelete;
        // The pop publish button starts disabled and changes only in afterTextChanged, so text
        // already present stays unpublishable until the first edit.
        if (popFabu != null) popFabu.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}

            public void onTextChanged(CharSequence s, int a, int b, int c) {}

            public void afterTextChanged(Editable s) {
                // Shows the raw length, spaces included: "hi " gives "3/500". The 500 is only
                // displayed, not enforced here.
                if (textNum != null) textNum.setText(s.length() + "/500");
                // Whitespace-only text trims to empty and keeps the button disabled.
                if (popFabu != null) popFabu.setEnabled(s.toString().trim().length() > 0);
            }
        });
        View.OnClickListener delete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                if (s.isEmpty()) return;
                // Steps back one code point, so an emoji stored as a surrogate pair goes in one
                // press: for "ab" plus one such emoji, length 4 gives end 2.
                int end = s.offsetByCodePoints(s.length(), -1);
                // setText moves the cursor and runs the TextWatcher, so the cursor is put back at
                // the new end, and the counter updates.
                editText.setText(s.substring(0, end));
                editText.setSelection(end);
            }
        };
        if (llEmojiDelete != null) llEmojiDelete.setOnClickListener(delete);
        if (tvEmojiDelete != null) tvEmojiDelete.setOnClickListener(delete);
    }

    public void setExpandView(final ImageView ivExpand, View llExpand, final LinearLayout llEditPanel) {
        llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                ViewGroup.LayoutParams lp = llEditPanel.getLayoutParams();
                // The first click makes the panel fill its parent and the next returns it to wrap
                // content, with the icon swapped to match.
                lp.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                llEditPanel.setLayoutParams(lp);
                ivExpand.setImageResource(expanded ? R.drawable.icon_suofang : R.drawable.icon_zhankai);
            }
        });
    }

    public void setOnSoftInputChangeListener(OnSoftInputChangeListener l) {
        listener = l;
    }

    private View emojiPanel() {
        // Searches the whole window hierarchy and may return null; every caller checks for that.
        return getRootView().findViewById(R.id.framelayout_emoji);
    }

    public boolean isEmojiLayoutShow() {
        View p = emojiPanel();
        return p != null && p.getVisibility() == View.VISIBLE;
    }

    public void showEmojiLayout() {
        // The keyboard is hidden first, so the keyboard and the panel never show together.
        hideSoftInput();
        View p = emojiPanel();
        if (p != null) p.setVisibility(View.VISIBLE);
        if (emojiDelete != null) emojiDelete.setVisibility(View.VISIBLE);
    }

    public void hideEmojiLayout(boolean showSoftInput) {
        View p = emojiPanel();
        if (p != null) p.setVisibility(View.GONE);
        if (emojiDelete != null) emojiDelete.setVisibility(View.GONE);
        if (showSoftInput && editText != null) {
            // The view needs focus before the input method will attach to it.
            editText.requestFocus();
            imm().showSoftInput(editText, 0);
        }
    }

    public void hideSoftInput() {
        if (editText != null) imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh 0 is the first layout, which is skipped. A shrink from 1800 to 1000 reports (true,
        // 1000, 1800), and growing back reports false.
        if (listener != null && oldh != 0) listener.onSoftInputChange(h < oldh, h, oldh);
    }
}
