/*
 * RelativeLayout implementing Checkable. Its checked flag adds android:state_checked to the
 * drawable state, and every change of the flag also sets the selected state.
 */
package com.cyrevo.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/** RelativeLayout with a checked state that its drawables (and children duplicating it) show. */
public class CheckedRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private boolean checked;

    public CheckedRelativeLayout(Context context) {
        this(context, null);
    }

    public CheckedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated calls with the same value skip the drawable refresh.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // ViewGroup.setSelected passes the state to the children, so children with
            // selected-state drawables follow the check.
            setSelected(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged in without overflowing the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED);
        return state;
    }
}
