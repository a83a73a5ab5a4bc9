/*
 * The 配套书籍 list section: the base section with a CourseBooksAdapter set on its list, reached
 * through mCourseBooksAdapter to fill it.
 */
package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import com.cyrevo.kaoyan.course.ui.detail.adapter.CourseBooksAdapter

/**
 * 课程描述的配套书籍
 */
class CourseDescBookView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CourseDescListView(context, attrs, "配套书籍") {

    val mCourseBooksAdapter = CourseBooksAdapter().also { listView.adapter = it }
}
