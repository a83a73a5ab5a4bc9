package com.cyrevo.kaoyan.course.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import com.cyrevo.kaoyan.course.ui.detail.adapter.CourseMaterialAdapter

/**
 * 课程描述的配套资料
 */
class CourseDescMaterialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CourseDescListView(context, attrs, "配套资料") {

    val mCourseMaterialAdapter = CourseMaterialAdapter().also { listView.adapter = it }
}
