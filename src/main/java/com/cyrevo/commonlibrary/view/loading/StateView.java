/*
 * Overlay that starts hidden and, once shown, covers the area it was injected into with a centered
 * progress bar or an empty-state panel. inject finds or builds a parent that can stack views, adds
 * the overlay there at match-parent size and returns it. showLoading and showEmpty create their
 * child views on first use and reuse them later. show leaves exactly one child visible and raises
 * the overlay, while showContent only hides the overlay as a whole.
 */
package com.cyrevo.commonlibrary.view.loading;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

/** Covers its area with a loading or an empty view; showContent() uncovers it. */
public class StateView extends FrameLayout {
    private View loadingView;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText, emptyBottom;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from the start, so injecting it covers nothing until a show method is called.
        setVisibility(GONE);
        // Being clickable makes it take the touches while visible, so the content underneath does
        // not receive them.
        setClickable(true);
    }

    public static StateView inject(Activity activity) {
        return inject((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * The root must be a ViewGroup or the cast throws. Layouts that can overlap children take the
     * overlay directly. Otherwise the root is wrapped in a new FrameLayout at its old place in its
     * own parent. A LinearLayout with no parent instead moves its children into an inner
     * LinearLayout inside the wrapper.
     */
    public static StateView inject(View root) {
        ViewGroup parent = (ViewGroup) root;
        StateView stateView = new StateView(root.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(-1, -1);
        // Matched by class name, so this check needs no reference to the ConstraintLayout or
        // CoordinatorLayout classes.
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout
                || parent.getClass().getName().endsWith("ConstraintLayout") || parent.getClass().getName().endsWith("CoordinatorLayout")) {
            parent.addView(stateView, match);
            return stateView;
        }
        FrameLayout wrapper = new FrameLayout(root.getContext());
        ViewParent vp = parent.getParent();
        if (vp instanceof ViewGroup) {
            ViewGroup outer = (ViewGroup) vp;
            // Index and params are read before removal, so the wrapper takes the root's exact
            // slot.
            int index = outer.indexOfChild(parent);
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            outer.removeView(parent);
            wrapper.addView(parent, match);
            outer.addView(wrapper, index, lp);
        } else if (parent instanceof LinearLayout) {
            LinearLayout inner = new LinearLayout(root.getContext());
            inner.setOrientation(((LinearLayout) parent).getOrientation());
            inner.setGravity(((LinearLayout) parent).getGravity());
            // Always takes child 0 because each removal shifts the rest down; every child keeps
            // its own layout params.
            while (parent.getChildCount() > 0) {
                View c = parent.getChildAt(0);
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                parent.removeViewAt(0);
                inner.addView(c, lp);
            }
            wrapper.addView(inner, match);
            parent.addView(wrapper, new LinearLayout.LayoutParams(-1, -1));
        } else {
            parent.addView(stateView, match);
            return stateView;
        }
        // Reached from both wrapping branches; the overlay is added after the content, so it draws
        // on top.
        wrapper.addView(stateView, match);
        return stateView;
    }

    private void show(View v) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(getChildAt(i) == v ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        // Moves the overlay to the end of its parent's children, so it draws above views added
        // after it.
        bringToFront();
    }

    public View showLoading() {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            loadingView = bar;
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
        return loadingView;
    }

    public View showEmpty(int imageRes, String hint, String bottomHint) {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setBackgroundColor(0xFFFFFFFF);
            emptyImage = new ImageView(getContext());
            emptyView.addView(emptyImage);
            emptyText = new TextView(getContext());
            emptyText.setTextColor(0xFF999999);
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setPadding(0, 30, 0, 30);
            emptyView.addView(emptyText);
            emptyBottom = new TextView(getContext());
            emptyBottom.setId(R.id.tv_base_empty_hint_bottom);
            emptyBottom.setTextColor(getResources().getColor(R.color.toolbar_bg));
            emptyBottom.setPadding(40, 16, 40, 16);
            emptyView.addView(emptyBottom);
            addView(emptyView, new LayoutParams(-1, -1));
        }
        // An imageRes of 0 or below hides the image instead of loading a resource.
        emptyImage.setVisibility(imageRes > 0 ? VISIBLE : GONE);
        if (imageRes > 0) emptyImage.setImageResource(imageRes);
        emptyText.setText(hint);
        emptyBottom.setText(bottomHint);
        // The bottom line is hidden when bottomHint is null or empty.
        emptyBottom.setVisibility(bottomHint == null || bottomHint.isEmpty() ? GONE : VISIBLE);
        show(emptyView);
        return emptyView;
    }

    public void showContent() {
        // Only the overlay is hidden; the loading and empty views stay built for the next call.
        setVisibility(GONE);
    }
}
