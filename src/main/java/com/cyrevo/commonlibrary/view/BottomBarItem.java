/*
 * Vertical tab view built in code: a 24dp icon above an 11sp label, with a normal and a selected
 * icon and colour read from the bbi_* attributes. setStatus switches between the two looks, and
 * BottomBarLayout calls it when the selection changes.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

/** One tab of BottomBarLayout: icon over text, each with a normal and a selected look. */
public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final int iconNormal, iconSelected, colorNormal, colorSelected;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getResourceId(R.styleable.BottomBarItem_bbi_iconNormal, 0);
        // Without a selected icon the normal one is reused, so the icon stays the same on
        // selection.
        iconSelected = a.getResourceId(R.styleable.BottomBarItem_bbi_iconSelected, iconNormal);
        colorNormal = a.getColor(R.styleable.BottomBarItem_bbi_textColorNormal, 0xFF999999);
        // The selected colour falls back to the toolbar_bg colour resource, and the normal colour
        // to grey 0xFF999999.
        colorSelected = a.getColor(R.styleable.BottomBarItem_bbi_textColorSelected, getResources().getColor(R.color.toolbar_bg));
        String label = a.getString(R.styleable.BottomBarItem_bbi_text);
        // All values are copied out before recycle, because a recycled TypedArray must not be
        // read.
        a.recycle();
        // 24dp converted to pixels: at density 3 this is 72.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setText(label);
        addView(text);
        // Starts unselected, so the normal look applies until a layout selects it.
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        int res = selected ? iconSelected : iconNormal;
        // Resource id 0 means no icon was given, and the ImageView then keeps whatever it showed.
        if (res != 0) icon.setImageResource(res);
        text.setTextColor(selected ? colorSelected : colorNormal);
        // ViewGroup.setSelected also passes the state to the icon and label, so selector drawables
        // on them follow.
        setSelected(selected);
    }
}
