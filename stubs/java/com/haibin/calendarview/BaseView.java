// Stand-in for CalendarView's shared day-grid view: paints, cell metrics and tap handling for
// MonthView and WeekView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(), mOtherMonthTextPaint = new Paint(), mSchemePaint = new Paint(),
            mSelectedPaint = new Paint(), mSelectTextPaint = new Paint();
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    CalendarView mHost;
    private float mDownX;

    public BaseView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        int[] colors = {0xFF333333, 0xFFE1E1E1, 0xFFFE0000, 0xFF046CEA, 0xFFFFFFFF};
        Paint[] paints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemePaint, mSelectedPaint, mSelectTextPaint};
        for (int i = 0; i < paints.length; i++) {
            paints[i].setAntiAlias(true);
            paints[i].setColor(colors[i]);
            paints[i].setTextAlign(Paint.Align.CENTER);
            paints[i].setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
            paints[i].setFakeBoldText(true);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mItemHeight = (int) (46 * d);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
    }

    protected void onPreviewHook() {
    }

    /** The cells row by row, null for an empty cell. */
    abstract List<Calendar> items();

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (items().size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHost == null) return;
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        List<Calendar> items = items();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            if (c != null) drawDay(canvas, c, i % 7 * mItemWidth, i / 7 * mItemHeight, mHost.hasScheme(c), c.equals(mHost.getSelectedCalendar()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mHost == null || mItemWidth == 0) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) mDownX = e.getX();
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = e.getX() - mDownX;
        if (Math.abs(dx) > mItemWidth && this instanceof MonthView) {
            if (dx < 0) mHost.scrollToNext();
            else mHost.scrollToPre();
            return true;
        }
        int i = (int) (e.getY() / mItemHeight) * 7 + Math.min(6, (int) (e.getX() / mItemWidth));
        List<Calendar> items = items();
        if (i >= 0 && i < items.size() && items.get(i) != null) mHost.select(items.get(i), true);
        return true;
    }

    boolean defaultDrawSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    void defaultDrawScheme(Canvas canvas, int x, int y) {
        float r = 2 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x + mItemWidth / 2f, y + mTextBaseLine + 3 * r, r, mSchemePaint);
    }

    void defaultDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, isSelected ? mSelectTextPaint : mCurMonthTextPaint);
    }
}
