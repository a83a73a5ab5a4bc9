// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title that follows
// the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLineHeight, mLineWidth, mRoundRadius, mOffset;
    private List<Integer> mColors;
    private LinearLayout mTitles;
    private int mPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * d;
        mLineWidth = 10 * d;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    private float[] bounds(View v) {
        float l = v.getLeft(), r = v.getRight(), c = (l + r) / 2;
        if (mMode == MODE_EXACTLY) return new float[]{c - mLineWidth / 2, c + mLineWidth / 2};
        if (mMode == MODE_WRAP_CONTENT && v instanceof TextView) {
            TextView t = (TextView) v;
            float w = Math.min(r - l, t.getPaint().measureText(String.valueOf(t.getText())) * v.getScaleX());
            return new float[]{c - w / 2, c + w / 2};
        }
        return new float[]{l, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mTitles.getChildCount() == 0) return;
        int n = mTitles.getChildCount();
        int p = Math.max(0, Math.min(mPosition, n - 1));
        float[] a = bounds(mTitles.getChildAt(p)), b = bounds(mTitles.getChildAt(Math.min(p + 1, n - 1)));
        float left = a[0] + (b[0] - a[0]) * mOffset, right = a[1] + (b[1] - a[1]) * mOffset;
        // The colour jumps to the current page's entry here, while LinePagerIndicator blends the
        // current and next pages' colours by the scroll offset.
        if (mColors != null && !mColors.isEmpty()) mPaint.setColor(mColors.get(p % mColors.size()));
        canvas.drawRoundRect(left, getHeight() - mLineHeight, right, getHeight(), mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTitlesProvided(LinearLayout titles) {
        mTitles = titles;
    }
}
