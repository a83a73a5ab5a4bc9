/*
 * Shows the weekday header row from the course_layout_week_bar layout, relabels its TextViews when
 * the first weekday changes, and marks the header cell of the selected date.
 */
package com.cyrevo.kaoyan.course.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.view.children

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.cyrevo.kaoyan.course.R

class WdWeekBar(context: Context) : WeekBar(context) {
    /**
     * Child index marked selected last time, so the next selection can clear it; it starts at the
     * first child.
     */
    private var mPreSelectedIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.course_layout_week_bar, this, true)
        setBackgroundColor(Color.WHITE)
    }

    override fun onDateSelected(calendar: Calendar?, weekStart: Int, isClick: Boolean) {
        getChildAt(mPreSelectedIndex).isSelected = false
        val position = getViewIndexByCalendar(calendar, weekStart)
        getChildAt(position).isSelected = true
        mPreSelectedIndex = position
    }

    override fun onWeekStartChange(weekStart: Int) {
        children.forEachIndexed { index, view ->
            (view as? TextView)?.let {
                it.text = getWeekString(index, weekStart)
            }
        }
    }

    /**
     * Maps a header position to an entry of the weekday array: weekStart 1 uses the index as is, 2
     * shifts forward with wrap (index 6 gives weeks[0]), and any other value shifts back (index 0
     * gives weeks[6]).
     */
    private fun getWeekString(index: Int, weekStart: Int): String {
        val weeks = context.resources.getStringArray(R.array.course_calendar_week_array)
        return when {
            weekStart == 1 -> weeks[index]
            weekStart == 2 -> {
                val newIndex = when(index) {
                    6 -> 0
                    else -> index + 1
                }
                weeks[newIndex]
            }
            else -> {
                val newIndex = when(index) {
                    0 -> 6
                    else -> index - 1
                }
                weeks[newIndex]
            }
        }

    }
}
