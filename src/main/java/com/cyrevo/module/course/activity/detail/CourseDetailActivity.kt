/*
 * Shows a course package's detail screen as a two-page pager, intro and catalogue, both filled
 * from a single detail request. The package id comes from the launching intent, and a serialized
 * course bean's id overrides the plain extra. loadData registers the observers, requestData sends
 * the request, and each successful result fills both fragments and wires the share, agreement and
 * trial-play buttons. A CC trial lesson first asks the view model for play info, and a second
 * observer turns that into a CCPlayerActivity launch; the other video type opens PlayerActivity
 * directly.
 */
package com.cyrevo.module.course.activity.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import coil.load

import com.blankj.utilcode.util.StringUtils
import com.umeng.socialize.UMShareAPI
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.base.activity.BaseActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.extensions.getStringArray
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.player.CcPlayInfo
import com.cyrevo.kaoyan.course.ui.browser.CCPlayerActivity
import com.cyrevo.kaoyan.course.viewmodel.CourseDetailViewModel
import com.cyrevo.kaoyan.databinding.ActivityCourseDetailsBinding
import com.cyrevo.kaoyan.dialog.ShareDialog
import com.cyrevo.kaoyan.manager.LessonManager
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc
import com.cyrevo.kaoyan.widget.tab.SlidingTabLayout
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean
import com.cyrevo.player.PlayerActivity

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseDetailActivity : BaseActivity<ActivityCourseDetailsBinding>() {

    /**
     * Supplied by Koin; it owns both LiveData streams observed in startObserver and the requests
     * that feed them.
     */
    private val mViewModel: CourseDetailViewModel by viewModel()
    /**
     * The order of adds sets each page's index: the intro is position 0 and the catalogue is
     * position 1, and these indexes are shared with the tab strip.
     */
    private val mFragments: MutableList<Fragment> = mutableListOf()

    /** 课程详情介绍页fragment */
    private var mCourseDetailsDescFragment: CourseDetailsDescFragment? = null

    /** 课程详情目录页fragment */
    private var mCourseDetailsCatalogueFragment: CourseDetailsCatalogueFragment? = null

    /**
     * Stays -1 when the intent has neither a packageId extra nor a course bean, in which case
     * requestData sends "-1".
     */
    private var packageId: Int = -1

    /** 试听 */
    private var mIsAuditionLesson: Boolean = false

    /**
     * Created on the first share click and reused afterwards, so repeated shares update one dialog
     * instead of stacking new ones.
     */
    private var mShareDialog: ShareDialog? = null

    /**
     * These values are matched against auditionLesson.lessonType in handleUi; any other type makes
     * the play button do nothing.
     */
    companion object {
        /** CC视频 */
        const val VIDEO_TYPE_CC = 1

        /** 保利威视频 */
        const val VIDEO_TYPE_PLY = 2
    }

    override fun initContentView(): ActivityCourseDetailsBinding {
        return ActivityCourseDetailsBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {

        val tabTitleList =
            this.getStringArray(R.array.course_details_tab).toMutableList()

        intent.apply {
            mIsAuditionLesson = getBooleanExtra("isTryLesson", false)
            packageId = getIntExtra("packageId", -1)
            // When this bean is present, its packageId replaces the value read from the extra just
            // above.
            val serializableExtra = getSerializableExtra("myCourseBean")
            (serializableExtra as? CourseDetailBean)?.let {
                packageId = it.packageId
                LessonManager(this@CourseDetailActivity).getCourse(it)
            }
        }

        // 800ms 内的重复点击被忽略
        mContentBinding.btnBack.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                finish()
            }
        }

        // Choosing a tab moves the pager, and the page callback below moves the tab back, so both
        // stay on the same index.
        mContentBinding.tabCommon.apply {
            setTabData(tabTitleList)
            setTabChooseListener {
                mContentBinding.viewPager.setCurrentItem(it, true)
            }
        }

        // The null checks keep a second run of this method on the same instance from adding
        // duplicate pages.
        if (mCourseDetailsDescFragment == null) {
            mCourseDetailsDescFragment = CourseDetailsDescFragment.newInstance()
            mFragments.add(mCourseDetailsDescFragment!!)
        }

        if (mCourseDetailsCatalogueFragment == null) {
            mCourseDetailsCatalogueFragment =
                CourseDetailsCatalogueFragment.newInstance(bundleOf("isAuditionLesson" to mIsAuditionLesson))
            mFragments.add(mCourseDetailsCatalogueFragment!!)
        }
        mContentBinding.viewPager.apply {
            // Child 0 of a ViewPager2 is its internal RecyclerView; the edge-glow effect is turned
            // off on it.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // With swiping off, pages change only through tab selection.
            isUserInputEnabled = false
            adapter = SlidingTabLayout.TabViewPageStateAdapter(this@CourseDetailActivity, mFragments)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mContentBinding.tabCommon.setCurrentTab(position)
                }
            })
        }

    }

    override fun loadData() {
        super.loadData()
        // Observers are attached here; the intro page sends the request when the pager has
        // attached it and shows it loading, so the answer finds that page ready.
        startObserver()
    }

    /**
     * The Int id is sent as text, so 42 becomes "42". The Job is returned so the caller can track
     * or cancel the request.
     */
    fun requestData(): Job = mViewModel.getCourseDetailWithLogin(packageId.toString())

    private fun startObserver() {
        // Bound to this activity's lifecycle. A Success whose data is null is ignored. An Error
        // puts both pages into their error state along with a toast.
        mViewModel.courseDetailLiveData.observe(this) {
            when (it) {
                is State.Loading -> printLog("detail", "Loading")
                is State.Success -> it.data?.let { detailBean ->
                    printLog("detail", "Success")
                    displayDetailsDescPage(detailBean)
                    displayDetailsCatalogue(detailBean)
                    handleUi(detailBean)
                }
                is State.Error -> {
                    printLog("detail", "Error")
                    toast(it.message)
                    mCourseDetailsDescFragment?.showListError()
                    mCourseDetailsCatalogueFragment?.showError()
                }
            }
        }

        mViewModel.ccCodeLiveData.observe(this) {
            when (it) {
                is State.Loading -> {}
                is State.Success -> {
                    // Null play info ends this callback without starting any activity.
                    val ccPlayInfo = it.data ?: return@observe
                    val intent: Intent =
                        Intent(this@CourseDetailActivity, CCPlayerActivity::class.java).apply {
                            // The player URL is built by filling the course_web_cc format string
                            // with vid, uid and vc, in that order.
                            putExtra(
                                "url",
                                StringUtils.getString(
                                    R.string.course_web_cc,
                                    ccPlayInfo.vid,
                                    ccPlayInfo.uid,
                                    ccPlayInfo.vc
                                )
                            )
                        }
                    startActivity(intent)
                }
                is State.Error -> {
                    toast(it.message)
                }
            }
        }
    }

    /**
     * Runs on every successful detail result and re-sets each listener, so the clicks always use
     * the latest data.
     */
    private fun handleUi(data: CourseDetailsResponse) {
        mContentBinding.btnShare.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                share(
                    data.packageUrl,
                    data.packageName,
                    data.cover,
                    data.desc
                )
            }
        }

        mContentBinding.ivCover.load(data.cover)

        // Visibility is only ever set to true here. The click handler below checks isBuy again
        // before it opens AgreementAc.
        if (data.isBuy) {
            mContentBinding.tvAgreement.isVisible = true
        }

        mContentBinding.tvAgreement.setOnClickListener {
            if (!AntiShakeUtils.isInvalidClick(it, 800L)) {
                data.also { detail ->
                    if (detail.isBuy) {
                        val intent = Intent(this@CourseDetailActivity, AgreementAc::class.java).apply {
                            putExtra("packageName", detail.packageName)
                            putExtra("packageId", detail.packageId)
                        }
                        startActivity(intent)
                    }
                }
            }
        }

        // The play button is shown and wired only when the response includes an audition lesson.
        data.auditionLesson?.also { auditionLesson ->
            mContentBinding.btnPlay.apply {
                isVisible = true
                setOnClickListener { view ->
                    if (!AntiShakeUtils.isInvalidClick(view, 800L)) {
                        when (auditionLesson.lessonType) {
                            VIDEO_TYPE_CC -> {
                                val ccId = auditionLesson.ccId
                                // Both ccId and ccUid must be non-empty. If either is missing, the
                                // click does nothing and gives no message.
                                if (!ccId.isNullOrEmpty()) {
                                    val ccUid = auditionLesson.ccUid
                                    if (!ccUid.isNullOrEmpty()) {
                                        // The answer comes back through ccCodeLiveData, whose
                                        // observer starts CCPlayerActivity.
                                        mViewModel.getCCCode(CcPlayInfo(ccId, ccUid))
                                    }
                                }
                            }
                            VIDEO_TYPE_PLY -> {
                                // A null plvVId makes the click do nothing.
                                auditionLesson.plvVId?.let {
                                    // The current user id is passed as a string. The last argument
                                    // is the negation of the user's Wi-Fi-only playback setting.
                                    PlayerActivity.intentTo(
                                        this@CourseDetailActivity,
                                        it,
                                        UserSPF.getInstance().userId.toString(),
                                        0, auditionLesson.lessonName, false,
                                        false, !UserSPF.getInstance().isOnlyWiFiPlay
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to the Umeng share SDK as well, so it receives the results of screens
        // it opened during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each call overwrites the dialog's share info. If the dialog is already open, show() is
     * skipped and only the contents change.
     */
    private fun share(url: String?, title: String?, image: String?, desc: String?) {
        if (mShareDialog == null) {
            mShareDialog = ShareDialog(this)
        }
        mShareDialog?.apply {
            setShareInfo(url, title, image, desc)
            if (!isShowing)
                show()
        }
    }

    /**
     * 显示课程目录页
     */
    private fun displayDetailsCatalogue(result: CourseDetailsResponse) {
        // Does nothing if the catalogue fragment was never created.
        mCourseDetailsCatalogueFragment?.setCourseDetail(result)
    }

    /**
     * 显示课程介绍页
     */
    private fun displayDetailsDescPage(result: CourseDetailsResponse) {
        mCourseDetailsDescFragment?.setDescData(
            result.packageName,
            result.lessonCount,
            result.serviceDate,
            result.desc
        )
        mCourseDetailsDescFragment?.setTeacherList(result.teacherList)
        mCourseDetailsDescFragment?.setBookList(result.bookList)
        // The materials list is handed over as a new mutable list built with toMutableList, not as
        // the response's own list.
        mCourseDetailsDescFragment?.setMaterialsList(result.materialsList.toMutableList())
    }

}
