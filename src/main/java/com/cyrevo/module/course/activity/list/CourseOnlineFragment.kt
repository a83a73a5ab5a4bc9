/*
 * Shows the user's paged list of online courses and opens the matching detail screen when one is
 * tapped. Data flows from requestData, which asks CourseViewModel for the current page and the
 * stored user id. The results arrive through the LiveData observer started in loadData and go into
 * the base class's loading, success and failure handlers. Clicks are routed by order type and app
 * ids to the on-demand detail, live detail or course catalog screen, and face-to-face items are
 * ignored. Opening the catalog is refused once the course's end date has passed.
 */
package com.cyrevo.module.course.activity.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.common.base.fragment.PageListFragment
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.getDp
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineListResponse
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineResponse
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.utils.Tools
import com.cyrevo.module.course.activity.detail.CourseDetailActivity
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc
import com.cyrevo.module.course.activity.list.adapter.CourseOnlineAdapter
import com.cyrevo.module.course.utils.CourseUtils
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseOnlineFragment : PageListFragment<CourseOnlineResponse>() {

    /**
     * Koin resolves this lazily on first access, scoped to this fragment as the ViewModel owner.
     */
    private val mViewModel: CourseViewModel by viewModel()

    companion object {
        // The default null bundle leaves arguments null, and the fragment itself reads no
        // arguments.
        fun newInstance(bundle: Bundle? = null) =
            CourseOnlineFragment().apply {
                arguments = bundle
            }
    }

    override fun getListAdapter(): BaseQuickAdapter<CourseOnlineResponse, BaseViewHolder> {
        return CourseOnlineAdapter()
    }

    override fun initUiAndListener() {
        super.initUiAndListener()
        // The checks run in order and each match returns. An item with orderType 5 and appId
        // 100077 therefore never reaches the appId checks below, even when neither courseAppId
        // branch matches it.
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.getItem(position)
            // 面授的不处理
            if (CourseUtils.getProductTypeString(entity.productType) == "面授") return@setOnItemClickListener

            /**
             * 点播课程运营工具 id 为 100016
             */
            if (entity.orderType == "5" && entity.appId == "100077") {
                // In this branch the id comes from courseId, not productId, and a null courseId
                // opens nothing.
                if (entity.courseAppId == "100016" && entity.courseId != null) {
                    // 普通点播课程
                    val mCourseId: String = entity.courseId
                    gotoVodCourseActivity(mCourseId, entity)
                } else if (entity.courseAppId == "100011" && entity.courseId != null) {
                    //  直播运营工具 id 是 100011
                    //  直播课程
                    val mCourseId: String = entity.courseId
                    gotoLiveCourseActivity(mCourseId)
                }
                return@setOnItemClickListener
            }

            /**
             * 直播运营工具 id 为 100011
             */
            if (entity.appId == "100011") {
                // Outside the special order type, productId is passed as the course id.
                gotoLiveCourseActivity(entity.productId)
                return@setOnItemClickListener
            }

            /**
             * 点播课程运营工具 id 为 100016
             */
            if (entity.appId == "100016") {
                gotoVodCourseActivity(entity.productId, entity)
                return@setOnItemClickListener
            }

            /**
             * 课程运营工具 id 为 102500
             */
            if (entity.appId == "102500") {
                // Any other appId falls through, and the click does nothing.
                gotoCatalogActivity(entity)
            }
        }
    }


    /**
     * Transparent 10dp dividers, including one before the first item and one after the last, act
     * as spacing around every item.
     */
    override fun getListItemDecoration(): RecyclerView.ItemDecoration {
        // 下划线
        return HorizontalDividerItemDecoration.Companion.Builder(requireContext())
            .color(Color.TRANSPARENT)
            .showFirstDivider()
            .showLastDivider()
            .size(10.getDp())
            .build()
    }

    override fun requestData() {
        // mCurrentPage comes from the base list class, and the user id is read from stored
        // preferences on every request.
        mViewModel.getOnlineCourse(mCurrentPage, UserSPF.getInstance().userId)
    }

    override fun loadData() {
        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed. LiveData replays the latest state to a newly attached observer.
        super.loadData()
        startObserver()
    }

    override fun onReloadClicked() {
        super.onReloadClicked()
        // After the base reload handling, this sends a new request for the current page.
        requestData()
    }

    private fun startObserver() {
        mViewModel.onlineCourseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is State.Loading -> {
                    handleRequestLoading()
                }
                is State.Success<*> -> {
                    // The cast throws if data is some other type. Null data is skipped, so no
                    // success handling runs for it.
                    val data = it.data as CourseOnlineListResponse?
                    if (data != null) {
                        printLog("collection", "Success")
                        handleRequestSuccess(data.course)
                    }
                }
                is State.Error -> {
                    handleRequestFail()
                    // The failure state is applied before the error message is shown.
                    toast(it.message)
                }
            }
        }
    }

    private fun gotoCatalogActivity(entity: CourseOnlineResponse) {

        val endDate: String = entity.dateEnd
        // dateEnd must contain a space. For a value shaped like "<date> <time>", only the part
        // before the first space is checked. With no space, indexOf gives -1 and substring throws.
        val spaceIndex = endDate.indexOf(" ")
        val etime = endDate.substring(0, spaceIndex)

        // An expired course shows a toast and stops here, so the catalog never opens for it.
        if (Tools.isOutOfDate(etime)) {
            toast("抱歉您的课程已到期，无法继续观看！")
            return
        }

        /**
         * 进入目录
         */
        val intent = Intent(requireContext(), CourseTreeActivity::class.java)

        // productId must parse as a Long, or toLong throws. The whole entity is also attached as
        // currentEntity, which requires the response type to be Parcelable or Serializable.
        intent.putExtra("productid", entity.productId.toLong())
        intent.putExtra("productname", entity.productName)
        intent.putExtra("currentEntity", entity)
        startActivity(intent)


    }

    private fun gotoVodCourseActivity(courseId: String, entity: CourseOnlineResponse) {
        /**
         * 进入点播课程
         */
        val intent = Intent(requireContext(), CourseDetailActivity::class.java)
        val bundle = Bundle()
        val bean = CourseDetailBean()
        // courseId must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. dateEnd is copied unparsed as the service date, and the image
        // path is set only when an image is present.
        bean.packageId = Integer.valueOf(courseId)
        bean.packageName = entity.productName
        bean.serviceDate = entity.dateEnd
        entity.image?.let { bean.imagePath = it.small }
        bundle.putSerializable("myCourseBean", bean)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun gotoLiveCourseActivity(courseId: String) {
        /**
         * 进入直播课程
         */
        val intent = Intent(requireContext(), CourseDetailLiveAc::class.java)
        val bundle = Bundle()
        // The live detail screen receives only the id, under the key course_id.
        bundle.putString("course_id", courseId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun loadEmptyText(): String {
        return "暂无课程"
    }

    override fun openRefresh(): Boolean {
        return true
    }

    override fun openLoadMore(): Boolean {
        return true
    }

}
