/*
 * Draws each day cell of a single-week row for the calendar library's WeekView, with the same look
 * as the month page. The selected day gets a filled circle and an unselected today gets an
 * outlined ring. Today shows 今 in place of its number, and scheme days get a dot that is grey
 * before today. onPreviewHook sets the radius, paints and today's midnight that the drawing hooks
 * read, and drawCircle places the dot for both the selection and scheme paths.
 */
package com.cyrevo.kaoyan.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.WeekView
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.course.R

import java.util.Calendar

class WdWeekView(context: Context) : WeekView(context) {

    /**
     * 2dp radius of the scheme dot, whose center drawCircle puts 6dp below the text baseline.
     */
    private var mPointRadius = 2.dp.toFloat()
    private var mRadius = 0f
    private val mPointPaint = Paint()
    /**
     * Today's local midnight in milliseconds; days before it get the grey dot, and it stays zero
     * until onPreviewHook runs.
     */
    private var mCurrentDayMill: Long = 0

    override fun onPreviewHook() {
        super.onPreviewHook()

        // Unlike the month view, the integer division runs first, so an 82 pixel side gives 82 / 5
        // = 16, then 32f, not 32.8.
        mRadius = mItemWidth.coerceAtMost(mItemHeight) / 5 * 2f
        // Only the style changes here, so the today ring keeps whatever color and width
        // mSchemePaint already has.
        mSchemePaint.style = Paint.Style.STROKE
        mPointPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        mSelectTextPaint.isFakeBoldText = false
        mCurMonthTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false
        // Cleared to midnight so today and later days count as current for the dot color.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE,0)
        calendar.set(Calendar.SECOND,0)
        calendar.set(Calendar.MILLISECOND,0)
        mCurrentDayMill = calendar.timeInMillis
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: com.haibin.calendarview.Calendar?, x: Int, hasScheme: Boolean): Boolean {
        val cX = x + mItemWidth / 2f
        // These hooks get no row y parameter, so y here is the view's member, converted to Int
        // before it reaches drawCircle.
        canvas?.drawCircle(cX, y + mItemHeight / 2f, mRadius, mSelectedPaint)
        if (hasScheme) {
            drawCircle(canvas, calendar, x, y.toInt())
        }
        return false
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: com.haibin.calendarview.Calendar?, x: Int) {
        drawCircle(canvas, calendar, x, y.toInt())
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
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Text baselines use mTextBaseLine alone, while the circles add y; today shows 今, with the
        // ring only when not selected.
        val cX = x + mItemWidth / 2f
        when {
            calendar.isCurrentDay -> {
                when {
                    isSelected -> {
                        canvas?.drawText(
                            "今",
                            cX,
                            mTextBaseLine,
                            mSelectTextPaint
                        )
                    }
                    else -> {
                        canvas?.drawText(
                            "今",
                            cX,
                            mTextBaseLine,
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
                    mTextBaseLine,
                    mSelectTextPaint
                )
            }
            else -> {
                canvas?.drawText(
                    calendar.day.toString(),
                    cX,
                    mTextBaseLine,
                    mCurMonthTextPaint
                )
            }
        }
    }

}
