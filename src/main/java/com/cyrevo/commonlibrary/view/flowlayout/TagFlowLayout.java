/*
 * Rebuilds its children from a TagAdapter, one view per item in order, so a child's index equals
 * its adapter position. Each view's click listener captures that position and shares the selected
 * field. Together they give single selection: the previous child is unselected and reported
 * through unSelected before the tapped one is selected and reported through onSelected.
 */
package com.cyrevo.commonlibrary.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** FlowLayout of tags from a TagAdapter; tapping a tag selects it and unselects the one before. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    /**
     * Position of the selected tag, or -1 when none; it is also that tag's child index.
     */
    private int selected = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Reset before the views are rebuilt, because the old index would point at a child that is
        // about to be removed.
        selected = -1;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View v = adapter.getView(this, i, adapter.getItem(i));
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected tag again does nothing, so a tap can never clear the
                    // selection.
                    if (selected == position) return;
                    if (selected >= 0) {
                        getChildAt(selected).setSelected(false);
                        TagFlowLayout.this.adapter.unSelected(selected, getChildAt(selected));
                    }
                    selected = position;
                    view.setSelected(true);
                    TagFlowLayout.this.adapter.onSelected(position, view);
                }
            });
            addView(v);
        }
    }
}
