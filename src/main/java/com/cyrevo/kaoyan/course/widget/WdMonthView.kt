/*
 * Draws each day cell of a month page for the calendar library's MonthView. It puts a filled
 * circle behind the selected day and an outlined ring on today when today is not selected. Today
 * is labelled 今 instead of its number, and days that carry a scheme get a small dot underneath.
 * onPreviewHook prepares the paints, the circle radius and today's midnight, which the drawing
 * hooks then read, and the selection and scheme paths share drawCircle for the dot.
 */
package com.cyrevo.kaoyan.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.MonthView
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.course.R

import java.util.Calendar

class WdMonthView(context: Context) : MonthView(context) {

    // 小红点颜色
    private val mPointPaint = Paint()

    // 像素2.dp下的小圆点
    private var mPointRadius = 2.dp.toFloat()
    // 选中圆半径
    private var mRadius = 0f

    /**
     * Start of today in local time, in milliseconds; scheme dots for earlier days are grey, others
     * use the wd_color_FE0000 resource. It stays zero until onPreviewHook runs.
     */
    private var mCurrentDayMill: Long = 0

    override fun onPreviewHook() {
        super.onPreviewHook()
        mPointPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mSchemePaint.apply {
            color = Color.parseColor("#E5E5E5")
            style = Paint.Style.STROKE
            strokeWidth = 1.dp.toFloat()
        }
        // Radius of the selection circle and of the today ring is two fifths of the smaller cell
        // side, e.g. a 100 by 80 cell gives 80 / 5f * 2 = 32.
        mRadius = mItemWidth.coerceAtMost(mItemHeight) / 5f * 2

        mSelectTextPaint.isFakeBoldText = false
        mCurMonthTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        // Cleared to midnight so every scheme day before today compares as past, while today
        // itself does not.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE,0)
        calendar.set(Calendar.SECOND,0)
        calendar.set(Calendar.MILLISECOND,0)
        mCurrentDayMill = calendar.timeInMillis
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: com.haibin.calendarview.Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cX = x + mItemWidth / 2f
        canvas?.drawCircle(cX, y + mItemHeight / 2f, mRadius, mSelectedPaint)
        // A scheme dot on a selected day is drawn here, over the selection circle.
        if (hasScheme) {
            drawCircle(canvas, calendar, x, y)
        }
        return false
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: com.haibin.calendarview.Calendar?, x: Int, y: Int) {
        drawCircle(canvas, calendar, x, y)
    }

    private fun drawCircle(canvas: Canvas?, calendar: com.haibin.calendarview.Calendar?, x: Int, y: Int) {
        calendar?.let {
            when {
                it.timeInMillis < mCurrentDayMill -> {
                    mPointPaint.color = Color.parseColor("#9294A0")
                }
                else -> {
                    mPointPaint.color = context.getColorValue(R.color.wd_color_FE0000)
                }
            }
            // The dot sits 3 * mPointRadius below the text baseline, so with the 2dp radius its
            // center is 6dp under the day number.
            val cX = x + mItemWidth / 2f
            canvas?.drawCircle(
                cX,
                y.toFloat() + mTextBaseLine + 3 * mPointRadius,
                mPointRadius,
                mPointPaint
            )
        }
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: com.haibin.calendarview.Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cX = x + mItemWidth / 2f
        when {
            // Today is labelled 今 rather than its day number; when unselected it also gets the
            // outlined ring from mSchemePaint at the selection radius.
            calendar.isCurrentDay -> {
                when {
                    isSelected -> {
                        canvas?.drawText(
                            "今",
                            cX,
                            y + mTextBaseLine,
                            mSelectTextPaint
                        )
                    }
                    else -> {
                        canvas?.drawText(
                            "今",
                            cX,
                            y + mTextBaseLine,
                            mCurMonthTextPaint
                        )
                        canvas?.drawCircle(cX, y + mItemHeight / 2f, mRadius, mSchemePaint)
                    }
                }
            }
            isSelected -> {
                canvas?.drawText(
                    calendar.day.toString(),
                    cX,
                    y + mTextBaseLine,
                    mSelectTextPaint
                )
            }
            else -> {
                canvas?.drawText(
                    calendar.day.toString(),
                    cX,
                    y + mTextBaseLine,
                    mCurMonthTextPaint
                )
            }
        }
    }
}
