/*
 * Binds each lesson entity of a course catalogue to a row, setting its name colour, a date line
 * and an action label with an icon. convert gives the name the theme colour when it equals the
 * stored history name, then lets showActionImage pick the label and icon. That choice comes from
 * liveStatus, or from the local download record when liveStatus is 5. setIsAuditionLesson and
 * setHistoryName only store state that is read during binding, so rows must be rebound before a
 * changed value shows.
 */
package com.cyrevo.module.course.activity.detail

import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.widget.DrawableTextView
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.manager.LessonManager
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.utils.Tools
import com.cyrevo.module.course.utils.CourseUtils

/**
 * 课程详情页目录-章节
 */
class CatalogueLessonAdapter: BaseQuickAdapter<CourseDetailsLessonEntity, BaseViewHolder>(R.layout
	.course_item_catalogue_lesson) {
	
	private var mIsAuditionLesson = false
	private var mLastHistoryName = ""
	/**
	 * Built once per adapter with the application context, and queried for each bound row's
	 * download record while the user is logged in.
	 */
	private val mLessonManager = LessonManager(Utils.getApp())
	
	override fun convert(holder: BaseViewHolder, item: CourseDetailsLessonEntity) {
		holder.setText(com.galverel.R.id.tv_name, item.lessonName)
				.setTextColorRes(com.galverel.R.id.tv_name, if (item.lessonName == mLastHistoryName) R.color.wd_color_theme else R
						.color.wd_color_content)

		showActionImage(holder, item)
		
		// Runs after showActionImage, so in audition mode it overrides whatever visibility that
		// method gave the action view.
		holder.setGone(R.id.tv_action, mIsAuditionLesson)
	}
	
	fun setIsAuditionLesson(isAuditionLesson: Boolean){
		this.mIsAuditionLesson = isAuditionLesson
	}
	
	fun setHistoryName(lastHistoryName: String) {
		mLastHistoryName = lastHistoryName
	}

	/**
	 * 根据章节状态展示图标
	 */
	private fun showActionImage(holder: BaseViewHolder, item: CourseDetailsLessonEntity) {
		val liveStatus = item.liveStatus
		// With liveStatus 5 the date line is removed and the action view is shown; any other
		// status keeps the date and makes the action view invisible, still taking its space.
		holder.setGone(R.id.tv_date, liveStatus == 5).setVisible(R.id.tv_action, item.liveStatus == 5)
		
		if (item.liveStatus != 5) {
			// The times are multiplied by 1000 before formatting, so they are held in seconds; for
			// example 1600000000 becomes 1600000000000.
			if (item.liveStartTime != null && item.liveEndTime != null) {
				holder.setText(R.id.tv_date, Tools.formatDuration(item.liveStartTime!! * 1000, item.liveEndTime!! * 1000,
					"yyyy.MM.dd HH:mm")) // 时间格式
			}
			holder.setText(R.id.tv_action, CourseUtils.getLessonStatusString(item.liveStatus!!))
			// Any status other than 4 gets the accent label colour, a dark name and an icon chosen
			// by status; status 4 greys both name and label and clears the icon.
			if (item.liveStatus != 4) {
				holder.setTextColorRes(R.id.tv_action, R.color.purple_8092ff)
					.setTextColorRes(com.galverel.R.id.tv_name, com.galverel.R.color.black_444444)
				handleLiveStatus(holder, item)
			} else {
				setActionButtonImage(holder)
				holder.setTextColorRes(R.id.tv_action, R.color.grey_999999)
					.setTextColorRes(com.galverel.R.id.tv_name, R.color.grey_999999)
			}
			
		} else {
			// A logged-out user is treated as having no download record; lessonId must parse as an
			// Int or parseInt throws NumberFormatException.
			val lessonDownInfo = if (UserSPF.getInstance().isLogin)
				mLessonManager.getDownloads(Integer.parseInt(item.lessonId)) else null
			
			if (lessonDownInfo != null) { // 下载过的Lesson
				val status = lessonDownInfo.status
				
				// Download status 4 shows only a play icon, statuses 1 to 3 a text label with no
				// icon, and any other value the download icon with no text.
				if (status == 4) {
					setActionButtonImage(holder, R.drawable.icon_play)
					holder.setText(R.id.tv_action, null)
					
				} else if (status == 1 || status == 2 || status == 3) {
					setActionButtonImage(holder)
					holder.setText(R.id.tv_action, "\u4e0b\u8f7d\u4e2d...")
					
				} else {
					holder.setText(R.id.tv_action, null)
					setActionButtonImage(holder, R.drawable.course_download)
				}
				
			} else { // 没有下载记录的Lesson
				holder.setText(R.id.tv_action, null)
				setActionButtonImage(holder, R.drawable.course_download)
			}
			
		}
	}
	
	/**
	 * 处理上课状态
	 */
	private fun handleLiveStatus(holder: BaseViewHolder, item: CourseDetailsLessonEntity) {
		// Status 1 gets one icon and statuses 2 and 3 share another; any other value clears the
		// icon.
		when (item.liveStatus) {
			1 -> setActionButtonImage(holder, R.drawable.icon_to_be_live)
			2 -> setActionButtonImage(holder, R.drawable.icon_living)
			3 -> setActionButtonImage(holder, R.drawable.icon_living)
			else  -> setActionButtonImage(holder)
		}
	}
	
	/**
	 * 设置章节操作按钮图片
	 */
	private fun setActionButtonImage(holder: BaseViewHolder, @DrawableRes drawableIdRes: Int? = null,
	                                 width: Int? = null, height: Int? = null) {
		// Passes slot index 1 to DrawableTextView; a null resource id yields a null drawable,
		// which is how the default call clears the icon.
		holder.getView<DrawableTextView>(R.id.tv_action)
			.setDrawable(1, drawableIdRes?.run { ResourceUtils.getDrawable(drawableIdRes) }, width, height)
	}
}
