/*
 * Binds lesson rows of the course tree: title, teacher line, a spanned status label built from
 * lessontype and lessonstatus, an optional class time, and a download button whose look follows
 * the stored download record. Each bind first resets the views it touches, because holders are
 * reused. Taps on the status text or the download button go to the constructor callback as PLAY or
 * DOWNLOAD together with the lesson.
 */
package com.cyrevo.module.course.activity.list.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.libraries.extensions.dp
import com.cyrevo.kaoyan.common.libraries.extensions.getColorValue
import com.cyrevo.kaoyan.manager.LessonManager
import com.cyrevo.kaoyan.utils.Util
import com.cyrevo.module.course.model.MyLessonList
import com.cyrevo.module.course.utils.CourseUtils

class CourseTreeVideoProvider(val callback: (CourseTreeType, MyLessonList) -> Unit) :
    BaseNodeProvider() {

    /**
     * Created on the first bind and reused for all later rows.
     */
    private var mLessonManager: LessonManager? = null

    init {
        // Registering these ids is what makes onChildClick fire for the status text and the
        // download button.
        addChildClickViewIds(R.id.tv_status, R.id.btn_download)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is MyLessonList) {
            helper.setText(com.galverel.R.id.tv_name, item.title)
                .setText(R.id.tv_teacher, context.getString(R.string.course_tree_teacher, item.teacherName))
            val tv_status = helper.getView<View>(R.id.tv_status) as AppCompatTextView
            // Cleared first because create() is only called for lessontype 0 or 1; any other type
            // would otherwise keep a recycled row's text.
            tv_status.text = null
            val builder = SpanUtils.with(tv_status)
            var needAddSpacing = false
            // The download button shows only for lessonstatus 5 or 8. The status enabled state and
            // the date are reset here before the branches below adjust them.
            var downloadVisible = (item.lessonstatus == 5 || item.lessonstatus == 8)
            helper.setVisible(R.id.btn_download, downloadVisible)
                .setEnabled(R.id.tv_status, true)
                .setText(R.id.tv_date, null)
                .setVisible(R.id.tv_date, true)

            when (item.lessontype) {
                0 -> {
                    // For lessonstatus 5 the label gets a play icon and a 4dp gap, and
                    // needAddSpacing later gives the status text the theme colour. Other statuses
                    // show the plain status string.
                    if (item.lessonstatus == 5) {
                        needAddSpacing = true
                        builder.appendImage(R.drawable.course_ic_tree_play, SpanUtils.ALIGN_CENTER)
                            .appendSpace(4.dp)
                    }
                    builder.append(CourseUtils.getLessonStatusString(item.lessonstatus))
                    if (needAddSpacing) {
                        builder.setForegroundColor(context.getColorValue(R.color.wd_color_theme))
                    }
                    builder.create()
                    // Status 4 disables the tappable status text, and the class time appears only
                    // for status 1.
                    helper.setEnabled(R.id.tv_status, item.lessonstatus != 4)
                    val visible = (item.lessonstatus == 1)
                    helper.setVisible(R.id.tv_date, visible)
                    if (visible) helper.setText(
                        R.id.tv_date,
                        Util.courseListTimeDisplay(item.classtimebegin, item.classtimeend)
                    )
                }
                //回播
                1 -> {
                    // Type 1 always shows the play icon and '观看回放' in the theme colour, and the
                    // status text stays enabled.
                    builder.appendImage(R.drawable.course_ic_tree_play, SpanUtils.ALIGN_CENTER)
                        .appendSpace(4.dp)
                        .append("观看回放")
                        .setForegroundColor(context.getColorValue(R.color.wd_color_theme))
                        .create()
                }
            }

            if (mLessonManager == null) {
                mLessonManager = LessonManager(context)
            }
            // Looks up the stored download record for this lesson. With no record, the button
            // stays enabled and gets the download background.
            val lesson = mLessonManager?.getDownloads(item.lessonid)
            helper.setEnabled(R.id.btn_download, lesson == null)
                .setBackgroundResource(R.id.btn_download, 0)
                .setText(R.id.btn_download, null)
            if (lesson != null) {
                // Status 0 shows the download background and re-enables the button. Status 1 shows
                // '暂停中', 2 or 3 show '下载中', and 4 shows the complete background, all with the
                // button disabled. For example, status 3 leaves the background cleared to 0 and
                // the text set to '下载中'.
                when (lesson.status) {
                    0 -> {
                        helper.setBackgroundResource(
                            R.id.btn_download,
                            R.drawable.classlist_download
                        )
                            .setEnabled(R.id.btn_download, true)
                    }
                    1 -> {
                        helper.setText(R.id.btn_download, "暂停中")
                    }
                    4 -> {
                        helper.setBackgroundResource(
                            R.id.btn_download,
                            com.galverel.R.drawable.classlist_complete
                        )
                    }
                    2,
                    3 -> {
                        helper.setText(R.id.btn_download, "下载中")
                    }
                }
            } else {
                helper.setBackgroundResource(R.id.btn_download, R.drawable.classlist_download)
            }
        }
    }

    /**
     * Only MyLessonList nodes reach the callback; the view id picks PLAY for the status text and
     * DOWNLOAD for the button.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data is MyLessonList) {
            when (view.id) {
                R.id.tv_status -> {
                    //需要播放
                    callback(CourseTreeType.PLAY, data)

                }
                R.id.btn_download -> {
                    callback(CourseTreeType.DOWNLOAD, data)
                }
            }
        }
    }

    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_course_tree_video
}
