/*
 * Draws a copy of a section header across the top of the list whenever the real header has
 * scrolled off. On each scroll callback, updatePinned searches back from the first visible
 * position for the nearest item whose view type the adapter marks as pinned. It builds and lays
 * out a fresh view when the section changes and computes how far to shift it up so the next header
 * pushes it out. dispatchDraw paints that view after the list rows, and the data-set observer
 * drops the cached view whenever the data changes.
 */
package com.cyrevo.commonlibrary.view.pinnedsectionlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** ListView that keeps the header row of the current section drawn at its top. */
public class PinnedSectionListView extends ListView {
    /**
     * Adapters implement this to mark which view types are section headers; with any other adapter
     * no view is ever pinned.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinned;
    private int pinnedPosition = -1;
    /**
     * Vertical shift of the pinned view: 0, or negative while the next header overlaps it.
     */
    private int pinnedOffset;
    private ListAdapter observedAdapter;
    private final DataSetObserver pinnedObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinned = null;
        }

        @Override
        public void onInvalidated() {
            pinned = null;
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                updatePinned(first, visible);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves to the new adapter, so changes in the old one no longer clear the
        // pinned view.
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(pinnedObserver);
        observedAdapter = adapter;
        pinned = null;
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerDataSetObserver(pinnedObserver);
    }

    private boolean isPinned(ListAdapter a, int position) {
        return a instanceof PinnedSectionListAdapter && ((PinnedSectionListAdapter) a).isItemViewTypePinned(a.getItemViewType(position));
    }

    private void updatePinned(int first, int visible) {
        ListAdapter a = getAdapter();
        if (a == null || a.getCount() == 0 || visible == 0) {
            pinned = null;
            return;
        }
        int section = -1;
        // The search starts at the first visible item, clamped to the last valid index, and walks
        // back to the nearest pinned item.
        for (int i = Math.min(first, a.getCount() - 1); i >= 0; i--) {
            if (isPinned(a, i)) {
                section = i;
                break;
            }
        }
        View firstView = getChildAt(0);
        // Nothing is pinned when no header lies at or above the first row, or when that header is
        // the first row and its top is still at or below 0.
        if (section < 0 || (section == first && firstView != null && firstView.getTop() >= 0)) {
            pinned = null;
            return;
        }
        // A new view is built only for a new section or after the cache was cleared; passing null
        // as convertView keeps it apart from the list's recycled rows.
        if (section != pinnedPosition || pinned == null) {
            pinned = a.getView(section, null, this);
            // Width is exactly the list's inner width; height is whatever the header asks for.
            pinned.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Looks for the next header among the visible rows below the first. If its top is above
        // the pinned view's bottom, the pinned view moves up by the overlap. Example: pinned
        // height 60 and next header top 40 give offset -20.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(a, first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinned.getHeight()) pinnedOffset = top - pinned.getHeight();
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinned != null) {
            canvas.save();
            // Placed inside the padding and shifted by pinnedOffset; the clip keeps drawing within
            // the view's own bounds.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinned.getWidth(), pinned.getHeight());
            pinned.draw(canvas);
            canvas.restore();
        }
    }
}
