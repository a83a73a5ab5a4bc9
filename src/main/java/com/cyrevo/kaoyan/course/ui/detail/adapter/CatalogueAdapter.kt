/*
 * Binds offline course catalogue rows in a load-more list, writing each row's name line and info
 * line as spans. The course status flag marks both text views as selected. One derived flag
 * decides both whether the status label shows and whether a small dot image follows the name.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.libraries.extensions.getDp
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineCatalogueResponse

class CatalogueAdapter:
    BaseQuickAdapter<CourseOfflineCatalogueResponse, BaseViewHolder>(R.layout.course_item_catalogue),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CourseOfflineCatalogueResponse) {
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name).also {
            it.isSelected = item.courseStatus
            // Text is cleared here; SpanUtils.create() then writes the new spanned name.
            it.text = null
        }
        val tvInfo = holder.getView<AppCompatTextView>(R.id.tv_info).also { it.isSelected = item.courseStatus }
        // True only for a lesson that is neither signed nor marked by courseStatus and has a
        // non-empty video URL. For example, signStatus false, courseStatus false and videoUrl "a"
        // give true.
        val showStatus = !item.signStatus && !item.courseStatus && !item.videoUrl.isNullOrEmpty()
        holder.setVisible(R.id.tv_status, showStatus)
        holder.setText(R.id.tv_status, "未补课")
        SpanUtils.with(tvName)
            .append(item.courseName)
            .appendSpace(getDp(2))
            .apply {
                if (showStatus) {
                    appendImage(R.drawable.course_shape_catelogue_oval, SpanUtils.ALIGN_TOP)
                }
            }
            .create()
        SpanUtils.with(tvInfo)
            .apply {
                // Only a null URL reads 未上传. An empty string still reads 录播, even though
                // showStatus treats it as having no video.
                if (item.videoUrl == null) {
                    append("未上传")
                } else {
                    append("录播")
                }
            }
            .append(" | ")
            .append("${item.courseDate} ${item.courseTime}")
            .append(" | ")
            .append(item.teacherName)
            .create()
    }

}
