// Stand-in for SwipeToLoadLayout (library not served by any registry): lays out the children with
// ids swipe_refresh_header, swipe_target and swipe_load_more_footer; a pull at the top or bottom of
// the target, or setRefreshing(true)/setLoadingMore(true), starts a refresh or load-more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private View mHeader, mTarget, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true, mRefreshing, mLoadingMore;
    private int mOffset, mDrag;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = find("swipe_refresh_header");
        mTarget = find("swipe_target");
        mFooter = find("swipe_load_more_footer");
        for (int i = 0; mTarget == null && i < getChildCount(); i++)
            if (getChildAt(i) != mHeader && getChildAt(i) != mFooter) mTarget = getChildAt(i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0, pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        if (mTarget != null) {
            measureChild(mTarget, widthMeasureSpec, heightMeasureSpec);
            w = mTarget.getMeasuredWidth() + pw;
            h = mTarget.getMeasuredHeight() + ph;
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        int cw = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - pw, MeasureSpec.EXACTLY);
        if (mTarget != null) mTarget.measure(cw, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - ph, MeasureSpec.EXACTLY));
        for (View v : new View[]{mHeader, mFooter})
            if (v != null) v.measure(cw, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int off = mDrag != 0 ? mOffset : mRefreshing ? height(mHeader) : mLoadingMore ? -height(mFooter) : 0;
        int left = getPaddingLeft(), top = getPaddingTop() + off;
        if (mTarget != null) mTarget.layout(left, top, left + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        if (mHeader != null) mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        int bottom = top + (mTarget == null ? 0 : mTarget.getMeasuredHeight());
        if (mFooter != null) mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    private static int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    private void move(int offset, View trigger, boolean automatic) {
        mOffset = offset;
        if (trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onMove(Math.abs(offset), false, automatic);
        // Offsets change at once by relayout, with no scrolling animation as in the library, so
        // onMove gets one call per change and its isComplete argument is always false.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadingMore) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDrag == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mRefreshEnabled && !mTarget.canScrollVertically(-1)) mDrag = 1;
            else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) mDrag = -1;
            View trigger = mDrag > 0 ? mHeader : mFooter;
            if (mDrag != 0 && trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onPrepare();
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDrag == 0) return super.onTouchEvent(ev);
        View trigger = mDrag > 0 ? mHeader : mFooter;
        int dy = (int) ((ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                move(mDrag > 0 ? Math.max(0, dy) : Math.min(0, dy), trigger, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int needed = Math.max(height(trigger), mTouchSlop * 4);
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= needed;
                int drag = mDrag;
                mDrag = 0;
                if (start && trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onRelease();
                if (start && drag > 0) setRefreshing(true);
                else if (start) setLoadingMore(true);
                else {
                    move(0, trigger, false);
                    if (trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onReset();
                }
                return true;
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && (!mRefreshEnabled || mLoadingMore))) return;
        mRefreshing = refreshing;
        finish(refreshing, mHeader, height(mHeader));
        if (refreshing) {
            if (mHeader instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) mHeader).onRefresh();
            if (mRefreshListener != null) mRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && (!mLoadMoreEnabled || mRefreshing))) return;
        mLoadingMore = loadingMore;
        finish(loadingMore, mFooter, -height(mFooter));
        if (loadingMore) {
            if (mFooter instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) mFooter).onLoadMore();
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
        }
    }

    private void finish(boolean start, View trigger, int offset) {
        SwipeTrigger t = trigger instanceof SwipeTrigger ? (SwipeTrigger) trigger : null;
        if (start) {
            if (t != null && mOffset == 0) t.onPrepare();
            move(offset, trigger, true);
        } else {
            if (t != null) t.onComplete();
            // The return to rest is immediate: onComplete, the move and onReset all run within
            // this one call rather than across an animation.
            move(0, trigger, true);
            if (t != null) t.onReset();
        }
    }
}
