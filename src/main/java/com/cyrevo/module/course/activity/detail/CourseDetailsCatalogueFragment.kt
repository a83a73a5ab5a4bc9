/*
 * Shows a course's modules as a list and, when a module is tapped, opens a bottom-sheet dialog
 * listing that module's lessons, which CourseDetailViewModel loads. Tapping a lesson or its action
 * button either plays a finished download directly or asks the view model for a status check. The
 * LiveData observers registered in startObserver then send each result to a dialog, to live-room
 * entry, to playback or to downloading. Live-room entry and Polyv downloads are split between a
 * ParamsGetUtils request and the EventBus subscribers below, so mCurrentLesson is set before those
 * requests and read again when the events arrive. The module list comes from the host through
 * setCourseDetail and is kept in catalogueData until the list adapter can show it.
 */
package com.cyrevo.module.course.activity.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easefun.polyv.businesssdk.PolyvChatDomainManager
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain
import com.easefun.polyv.businesssdk.service.PolyvLoginManager
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO
import com.easefun.polyv.cloudclass.net.PolyvApiManager
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.common.base.fragment.PageListFragment
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.helper.DialogHelper
import com.cyrevo.kaoyan.common.libraries.extensions.getColor
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsModuleEntity
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse
import com.cyrevo.kaoyan.course.data.local.player.CcPlayInfo
import com.cyrevo.kaoyan.course.databinding.CourseDialogCatalogueBinding
import com.cyrevo.kaoyan.course.ui.browser.CCPlayerActivity
import com.cyrevo.kaoyan.course.ui.detail.adapter.catalogue.CourseCatalogueAdapter
import com.cyrevo.kaoyan.course.viewmodel.CourseDetailViewModel
import com.cyrevo.kaoyan.manager.DownloadManager
import com.cyrevo.kaoyan.manager.EBRefreshDownload
import com.cyrevo.kaoyan.manager.LessonManager
import com.cyrevo.kaoyan.manager.RecordManager
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc
import com.cyrevo.kaoyan.utils.Tools
import com.cyrevo.kaoyan.utils.logic.KaoYanAddStudyRecordLogic
import com.cyrevo.module.course.model.EBPolyvDownloadInitResult
import com.cyrevo.module.course.model.RoomBean
import com.cyrevo.network_mvp.childmvp.model.Lesson
import com.cyrevo.network_mvp.childmvp.model.LessonBean
import com.cyrevo.player.ParamsInitBean
import com.cyrevo.player.PlayerActivity
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseDetailsCatalogueFragment : PageListFragment<BaseNode>() {

    companion object {
        /**
         * The bundle is stored as the fragment arguments unchanged; getBundle later reads
         * "isAuditionLesson" from it, and a missing key yields false.
         */
        fun newInstance(bundle: Bundle? = null): CourseDetailsCatalogueFragment {
            return CourseDetailsCatalogueFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Koin supplies this view model; its four LiveData streams are the only inputs that
     * startObserver reacts to.
     */
    private val mViewModel: CourseDetailViewModel by viewModel()

    /**
     * Built once in initUiAndListener and null before that; it is shown on every successful lesson
     * load and dismissed before any playback of a finished download.
     */
    private var mCatalogueLessonDialog: MaterialDialog? = null
    /**
     * Lesson last acted on; executeDownload, CC playback of a downloaded Lesson, the live-params
     * String event and setRoomBean all read it, so it must be assigned before those paths run.
     */
    private var mCurrentLesson: CourseDetailsLessonEntity? = null
    /**
     * Assigned only by setCourseDetail; while it is null, executeDownload and the agreement
     * dialog's confirm action do nothing.
     */
    private var mCourseDetailsResponse: CourseDetailsResponse? = null

    private var mIsAuditionLesson = false

    /**
     * One adapter serves every module; the module callback resets its data each time, and
     * tv_action is registered here so the child-click listener fires for that view.
     */
    private val mCatalogueLessonAdapter = CatalogueLessonAdapter().apply {
        addChildClickViewIds(R.id.tv_action)
    }

    /**
     * Both managers are created on first use with the application context, not the fragment's.
     */
    private val mLessonManager: LessonManager by lazy { LessonManager(Utils.getApp()) }
    private val mDownloadManager: DownloadManager by lazy { DownloadManager.getInstance(Utils.getApp()) }

    /**
     * Captured inside the dialog-builder callback; while it is null, a module's title is simply
     * not shown.
     */
    private var mCourseDialogCatalogueBinding: CourseDialogCatalogueBinding? = null

    /**
     * Disposed in onDestroyView so a pending Polyv token check does not call back into a destroyed
     * view.
     */
    private var mTokenDisposable: Disposable? = null

    /**
     * Filled only by the EBPolyvDownloadInitResult subscriber; startDownload skips type-2 lessons
     * while it is null.
     */
    private var mParamsInitBean: ParamsInitBean? = null

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // Copied into the lesson adapter each time a module is opened.
        mIsAuditionLesson = bundle.getBoolean("isAuditionLesson")
    }

    /**
     * Its callback fires when a module row is chosen and receives that module's title, packageId
     * and moduleId.
     */
    override fun getListAdapter(): BaseQuickAdapter<BaseNode, BaseViewHolder> {
        return CourseCatalogueAdapter().apply {
            setCourseCatalogueCallback { title: String?, packageId: String?, moduleId: String? ->
                val catalogueLessonAdapter = mCatalogueLessonAdapter
                catalogueLessonAdapter.setIsAuditionLesson(mIsAuditionLesson)
                // Clearing the old rows and showing the loading view first keeps the previous
                // module's lessons from appearing while the new request is in flight.
                catalogueLessonAdapter.setNewInstance(null)
                catalogueLessonAdapter.setEmptyView(R.layout.course_dialog_catalogue_loading)
                mCourseDialogCatalogueBinding?.tvTitle?.apply {
                    visibility = View.VISIBLE
                    text = title
                }
                // Both listeners are set again on every module open, replacing the previous ones
                // on the shared adapter.
                catalogueLessonAdapter.setOnItemClickListener { adapter, view, position ->
                    handleCourseClick(catalogueLessonAdapter.getItem(position))
                }
                catalogueLessonAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tv_action) {
                        val item = catalogueLessonAdapter.getItem(position)
                        // Any liveStatus other than 5 makes the action button behave like a row
                        // tap; only 5 goes down the local-download path.
                        if (item.liveStatus != 5) {
                            handleCourseClick(item)
                        } else {
                            // When the user is not logged in, tapping the action button does
                            // nothing.
                            if (UserSPF.getInstance().isLogin) {
                                val lesson = mLessonManager.getDownloads(item.lessonId.toInt())
                                if (lesson != null) {
                                    // A local record with status 4 is played straight away; a
                                    // record with any other status only shows the
                                    // already_add_download toast.
                                    if (lesson.status == 4) {
                                        mCatalogueLessonDialog?.dismiss()
                                        mCurrentLesson = item
                                        vodToPlay(lesson)
                                    } else {
                                        toast(R.string.already_add_download)
                                    }
                                } else {
                                    // With no local record, the server is asked instead; the
                                    // answer arrives on courseDownloadStatusLiveData and reaches
                                    // handleCheckCourseState with isPlay false.
                                    mViewModel.checkCourseDownloadStatus(item.packageId, item.lessonId)
                                }
                            }
                        }
                    }

                }
                // The request result arrives on courseLessonLiveData, whose observer fills this
                // same adapter.
                mViewModel.getCourseDetailLesson(packageId.orEmpty(), moduleId.orEmpty())
            }
        }
    }

    override fun initUiAndListener() {
        super.initUiAndListener()
        EventBus.getDefault().register(this)
        // The builder callback sets up the recycler once; the title stays hidden until a module
        // supplies one.
        mCatalogueLessonDialog = DialogHelper.getBottomSheetDialog(
            requireContext(), CourseDialogCatalogueBinding.inflate(layoutInflater), false, true, false
        ) { viewBinding, dialog ->
            mCourseDialogCatalogueBinding = viewBinding
            viewBinding.tvTitle.visibility = View.GONE
            viewBinding.rvCatalogue.run {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(false)
                adapter = mCatalogueLessonAdapter
            }
        }
        // Observing starts only after the dialog exists, because the lesson observer shows it.
        startObserver()
    }

    private fun startObserver() {
        // Each observer is tied to viewLifecycleOwner, so it is removed together with the view.
        mViewModel.courseLessonLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    printLog("detail", "Loading")
                }

                is State.Success -> {
                    // A null payload is ignored, but an empty list still opens the dialog so the
                    // empty message can be seen.
                    state.data?.let { lessonList ->
                        mCatalogueLessonDialog?.show()
                        printLog("detail", "Success")
                        var lastHistoryName = ""
                        var lastHistoryDate: Long = 0
                        if (!lessonList.isNullOrEmpty()) {
                            // The first lesson's packageId is used to fetch watch records for the
                            // whole list.
                            val recordList = RecordManager(requireContext()).getlistByCourseId(lessonList.first().packageId.toInt())
                            if (recordList != null) {
                                val nameList = mutableListOf<String>()
                                lessonList.forEach {
                                    // Lessons with a null name are skipped; return@forEach here
                                    // only moves on to the next lesson.
                                    nameList.add(it.lessonName ?: return@forEach)
                                }
                                // Pick the most recently watched lesson of this list.
                                recordList.forEach { record ->
                                    if (nameList.contains(record.name)) {
                                        /**
                                         * Example: records A at 100, B at 300 and C at 200, with C
                                         * not in this module, leave lastHistoryName as B and
                                         * lastHistoryDate as 300.
                                         */
                                        if (lastHistoryDate < record.date) {
                                            lastHistoryDate = record.date
                                            lastHistoryName = record.name
                                        }
                                    }
                                }
                            }
                        }
                        // Always set, as an empty string when no record matched, so the value from
                        // the previous module does not carry over.
                        mCatalogueLessonAdapter.setHistoryName(lastHistoryName)
                        if (lessonList.isNullOrEmpty()) {
                            // Replaces the loading view with a centred text message when the
                            // module has no lessons.
                            mCatalogueLessonAdapter.setEmptyView(AppCompatTextView(requireContext()).apply {
                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                setTextSize(16f)
                                setTextColor(getColor(R.color.wd_color_content))
                                text = "暂未上线，敬请期待"
                                gravity = Gravity.CENTER
                                includeFontPadding = false
                            })
                        }
                        // The adapter gets a mutable copy of the list, not the LiveData's own
                        // list.
                        mCatalogueLessonAdapter.setNewInstance(lessonList.toMutableList())
                    }
                }

                is State.Error -> {
                    printLog("detail", "Error")
                    toast(state.message)
                }
            }
        }
        // Row taps are checked on this stream with isPlay true; the download stream below uses
        // false.
        mViewModel.courseStatusLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    printLog("detail", "Loading")
                }

                is State.Success -> {
                    state.data?.let { lesson ->
                        handleCheckCourseState(lesson, true)
                    }
                }

                is State.Error -> {
                    printLog("detail", "Error")
                    toast(state.message)
                }
            }
        }
        mViewModel.courseDownloadStatusLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    printLog("detail", "Loading")
                }

                is State.Success -> {
                    state.data?.let { lesson ->
                        handleCheckCourseState(lesson, false)
                    }
                }

                is State.Error -> {
                    printLog("detail", "Error")
                    toast(state.message)
                }
            }
        }
        mViewModel.ccCodeLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    // 获取CC Code。
                }

                is State.Success -> {
                    // The URL is the course_web_cc string resource formatted with the returned
                    // vid, uid and vc.
                    state.data?.let {
                        val intent = Intent(requireContext(), CCPlayerActivity::class.java)
                        intent.putExtra("url", StringUtils.getString(R.string.course_web_cc, it.vid, it.uid, it.vc))
                        startActivity(intent)
                    }
                }

                is State.Error -> {
                    toast(state.message)
                }
            }
        }
    }

    /**
     * Set by showError from outside; onResume shows the error layout while it is true.
     */
    private var showErrorLayout = false

    override fun onReloadClicked() {
        super.onReloadClicked()
        showErrorLayout = false
        // The host is expected to be CourseDetailActivity; under any other host the cast gives
        // null and nothing is reloaded.
        val courseDetailActivity = requireActivity() as? CourseDetailActivity
        courseDetailActivity?.requestData()
    }

    override fun onResume() {
        super.onResume()
        if (showErrorLayout) {
            showListError()
        } else {
            // Fills the list here when setCourseDetail ran while the UI was not visible and so
            // skipped the adapter.
            if (mAdapter.data.isEmpty() && catalogueData.isNotEmpty()) {
                mAdapter.setNewInstance(catalogueData as? MutableList<BaseNode>)
            }
        }
    }

    fun showError() {
        showErrorLayout = true
    }

    private fun handleCheckCourseState(d: CourseDetailsLessonEntity, isPlay: Boolean) {
        // A status that does not parse as an Int becomes null and gets the same not_buy dialog as
        // any unknown value.
        when (d.status.toIntOrNull()) {
            1 -> {
                // Lesson types 17 and 18 stop at the not_support dialog even with status 1.
                if (d.lessonType == 17 || d.lessonType == 18) {
                    DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_not_support, click = null)
                } else {
                    checkLiveCourseState(d, isPlay)
                }
            }

            2 -> {
                DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_play_out_times, click = null)
            }

            3 -> {
                // Only the confirm action opens AgreementAc, with the package name and id; it does
                // nothing while mCourseDetailsResponse is null.
                DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_agreement, null, R.string.course_dialog_agreement_confirm, R.string.course_dialog_agreement_cancel, false, null) {
                    mCourseDetailsResponse?.let { courseDetails ->
                        val intent = Intent(requireContext(), AgreementAc::class.java)
                        intent.putExtra("packageName", courseDetails.packageName)
                        intent.putExtra("packageId", courseDetails.packageId)
                        startActivity(intent)
                    }
                }
            }

            4 -> {
                DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_expiration, click = null)
            }

            else -> {
                DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_not_buy, click = null)
            }
        }
    }

    private fun checkLiveCourseState(d: CourseDetailsLessonEntity, isPlay: Boolean) {
        // Value 1 shows a toast, 2 and 3 enter the live room, 5 plays or downloads, and 4 or any
        // other value does nothing.
        when (d.liveStatus) {
            1 -> {
                toast("直播间在课程开始一小时前开放")
            }

            2, 3 -> {
                joinLiveRoom(d)
            }

            4 -> {
            }

            5 -> {
                if (isPlay) {
                    // Play
                    if (!NetworkUtils.isWifiConnected()) {
                        // Without Wi-Fi and with the Wi-Fi-only setting on, the dialog leads to
                        // the app's system settings page instead of playing.
                        if (UserSPF.getInstance().isOnlyWiFiPlay) {
                            DialogHelper.showConfirmDialog(requireContext(), R.string.course_dialog_not_play_in_mobile) {
                                AppUtils.launchAppDetailsSettings()
                            }
                        } else {
                            vodToPlay(d)
                        }
                    } else {
                        vodToPlay(d)
                    }
                } else {
                    // Download
                    checkNetwork(d)
                }
            }
        }
    }

    private fun checkNetwork(d: CourseDetailsLessonEntity) {
        // With mobile-data downloads allowed or Wi-Fi up, the download starts at once; otherwise
        // it starts only after the user confirms.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.no_network)
        } else {
            if (UserSPF.getInstance().isAllowDownloadOn234G || NetworkUtils.isWifiConnected()) {
                handleCoursePlayOrDownload(d)
            } else {
                DialogHelper.showConfirmDialog(requireContext(), R.string.download_network_hint) {
                    handleCoursePlayOrDownload(d)
                }
            }
        }
    }

    private fun handleCoursePlayOrDownload(d: CourseDetailsLessonEntity) {
        LogUtils.e("执行下载")
        // Stored before branching because executeDownload reads mCurrentLesson, including when the
        // type-2 path resumes from the event subscriber.
        mCurrentLesson = d
        if (d.lessonType == 2) {
            // For lesson type 2, the download is not started here; in this class, executeDownload
            // is reached for this case only through the EBPolyvDownloadInitResult subscriber.
            ParamsGetUtils.getInstance(requireActivity() as Activity).getParams("100016", 2, d.merchantCode, d.plvUId)
        } else {
            executeDownload()
        }
    }

    private fun executeDownload() {
        // Needs both the course details and mCurrentLesson; deleteCourse runs with the details
        // before the current lesson is inserted, and a null insert result ends the call quietly.
        mCourseDetailsResponse?.let {
            mLessonManager.deleteCourse(it)
            mCurrentLesson?.let { current ->
                val lesson = mLessonManager.insertLesson_intoExecute(current)
                if (lesson != null) {
                    // Refreshes the lesson rows so they reflect the newly inserted record before
                    // the transfer begins.
                    mCatalogueLessonAdapter.notifyDataSetChanged()
                    startDownload(lesson)
                }
            }
        }
    }

    private fun startDownload(lesson: Lesson) {
        // When getDownloadStatue returns false, nothing is started and the toast shows the
        // download-count limit from UserSPF.
        if (mDownloadManager.getDownloadStatue(lesson._id.toLong())) {
            // Status 3 is written both to the in-memory Lesson and through the manager before the
            // type-specific transfer is started.
            lesson.status = 3
            mDownloadManager.updateStatus(3, lesson._id)
            when (lesson.type) {
                // type//1:CC，2:polyv.
                1 -> {
                    mDownloadManager.executeCCVid(lesson)
                }
                2 -> {
                    mParamsInitBean?.let {
                        mDownloadManager.executePyVid(lesson, it)
                    }
                }
                else -> {
                }
            }
        } else {
            toast("同时只能下载${UserSPF.getInstance().downloadCount}个课件")
        }
    }

    /**
     * Runs on the main thread; it stores the params first because startDownload reads
     * mParamsInitBean for type-2 lessons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(result: EBPolyvDownloadInitResult) {
        mParamsInitBean = result.paramsInitBean
        executeDownload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eBRefreshDownload: EBRefreshDownload?) {
        if (eBRefreshDownload != null) {
            if (eBRefreshDownload.isRefresh) {
                // Rows are refreshed only while the fragment is visible and the lesson dialog is
                // open.
                if (isUiVisible) {
                    if (mCatalogueLessonDialog?.isShowing == true) {
                        mCatalogueLessonAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(result: String) {
        // Every String event is delivered here; only this one value is acted on, and only when
        // mCurrentLesson was set by joinLiveRoom or an earlier path.
        if (result == "EB_POLYV_LIVEPARAMS_RESULT") {
            mCurrentLesson?.let {
                // The stored player params for the lesson's liveUserId are split on commas;
                // checkLiveToken takes the first item as app id and the second as app secret.
                val appIdSecret = UserSPF.getInstance().getPlayerParams(it.liveUserId).split(",")
                checkLiveToken(it, appIdSecret)
            }
        }
    }

    private fun checkLiveToken(lesson: CourseDetailsLessonEntity, appIdSecret: List<String>) {
        val polyvAppId = appIdSecret[0]
        val polyvAppSecret = appIdSecret[1]
        // The Disposable is kept so onDestroyView can cancel this check.
        mTokenDisposable = PolyvLoginManager.checkLoginToken(
            lesson.liveUserId, polyvAppSecret, polyvAppId, lesson.liveChannelId, null,
            object : PolyvrResponseCallback<PolyvChatDomain?>() {
                override fun onSuccess(polyvChatDomain: PolyvChatDomain?) {
                    // On success, all three SDK clients and the chat domain are configured before
                    // the live status is requested; a null domain stops the flow silently.
                    polyvChatDomain?.let {
                        // 设置APP验证参数
                        PolyvLinkMicClient.getInstance().setAppIdSecret(polyvAppId, polyvAppSecret)
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(polyvAppId, polyvAppSecret)
                        PolyvVodSDKClient.getInstance().initConfig(polyvAppId, polyvAppSecret)
                        // 设置服务器需要的参数，聊天服务器、连麦服务器等
                        PolyvChatDomainManager.getInstance().setChatDomain(it)
                        requestLiveStatus(lesson.liveChannelId.orEmpty(), lesson.liveUserId.orEmpty())
                    }
                }

                override fun onFailure(failure: PolyvResponseBean<PolyvChatDomain?>?) {
                    super.onFailure(failure)
                    // Failures and errors only show their message as a toast; no live room is
                    // opened.
                    failure?.let { toast(it.message) }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.let { toast(it.message) }
                }
            })
    }

    fun requestLiveStatus(liveChannelId: String, liveUserId: String) {
        // The callback only overrides onSuccess, and a null status object opens nothing.
        PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(liveChannelId), object : PolyvrResponseCallback<PolyvLiveStatusVO<Any?>?>() {
            override fun onSuccess(polyvLiveStatusVO: PolyvLiveStatusVO<Any?>?) {
                polyvLiveStatusVO?.let {
                    // data 以逗号分隔，第二项为 "alone" 时 isAlone 为真
                    val isAlone = it.data.split(",")[1] == "alone"
                    startActivityForLive(isAlone, liveChannelId, liveUserId)
                }
            }
        })
    }

    private fun startActivityForLive(isAlone: Boolean, liveChannelId: String, liveUserId: String) {
        // The live screen gets the RoomBean built from mCurrentLesson along with the channel, user
        // and isAlone flag.
        PolyvCloudClassHomeNewActivity2.startActivityForLive(requireActivity() as Activity, liveChannelId, liveUserId, isAlone, setRoomBean(), true)
    }

    private fun setRoomBean(): RoomBean {
        // If mCurrentLesson is null, an unfilled RoomBean is returned.
        return RoomBean().apply {
            mCurrentLesson?.let {
                setID(it.lessonId.toInt())
                setName(it.lessonName)
                setCourseId(mCourseDetailsResponse?.packageId)
            }
        }
    }

    private fun joinLiveRoom(lesson: CourseDetailsLessonEntity) {
        // Stored for the EB_POLYV_LIVEPARAMS_RESULT subscriber, which carries the live flow on
        // once the params request answers.
        mCurrentLesson = lesson
        ParamsGetUtils.getInstance(requireActivity() as Activity).getParams("100016", 3, lesson.merchantCode, lesson.liveUserId, true)
    }

    private fun handleCourseClick(item: CourseDetailsLessonEntity) {
        // Status 4 plays from the locally finished download; if no such record exists, the dialog
        // closes and nothing plays.
        if (item.status.toInt() == 4) {
            mCatalogueLessonDialog?.dismiss()
            val course = mLessonManager.getSuccessCourseByLessonId(item.lessonId.toInt())
            course?.let {
                // An out-of-date course date shows the expiry toast instead of playing.
                if (Tools.isOutOfDate(it.getCourse_date())) {
                    ToastUtils.showShort("抱歉您的课程已到期，无法继续观看！")
                } else {
                    vodToPlay(item)
                }
            }
        } else {
            // Logged-in and logged-out users use different status checks on the view model.
            if (UserSPF.getInstance().isLogin) {
                mViewModel.checkCourseStatus(item.packageId, item.lessonId)
            } else {
                mViewModel.checkCourseStatusWithNotLogin(item.packageId, item.lessonId)
            }
        }
    }

    private fun vodToPlay(item: CourseDetailsLessonEntity) {
        // The study record is added before dispatching, even for lesson types that play nothing
        // here.
        addHistory(item)
        when (item.lessonType) {
            1 -> {
                // Type 1 plays only when both CC ids are present, by requesting a CC code whose
                // result opens CCPlayerActivity.
                if (!item.ccId.isNullOrEmpty() && !item.ccUid.isNullOrEmpty()) {
                    mViewModel.getCCCode(CcPlayInfo(item.ccId!!, item.ccUid!!))
                }
            }

            2 -> {
                // Type 2 starts PlayerActivity with plvVId, and mobile-data playback is allowed
                // only when the Wi-Fi-only setting is off.
                PlayerActivity.intentTo(
                        requireContext(),
                        item.plvVId.toString(),
                        UserSPF.getInstance().userId.toString(), 0, item.lessonName, videoPlayOnMobile = !UserSPF.getInstance().isOnlyWiFiPlay
                )
            }

            else -> {

            }
        }
    }

    private fun vodToPlay(item: Lesson) {
        // This overload plays a downloaded Lesson, using its own type, vid and name.
        addHistory(item)
        when (item.type) {
            // type//1:CC，2:polyv.
            1 -> {
                // The CC ids come from mCurrentLesson, not from the downloaded Lesson. Nothing
                // plays unless both ids are present.
                mCurrentLesson?.let {
                    if (!it.ccId.isNullOrEmpty() && !it.ccUid.isNullOrEmpty()) {
                        mViewModel.getCCCode(CcPlayInfo(it.ccId!!, it.ccUid!!))
                    }
                }
            }

            2 -> {
                // Uses the downloaded Lesson's vid and name rather than mCurrentLesson's.
                PlayerActivity.intentTo(
                        requireContext(),
                        item.vid,
                        UserSPF.getInstance().userId.toString(), 0, item.name, videoPlayOnMobile = !UserSPF.getInstance().isOnlyWiFiPlay
                )
            }
        }
    }

    private fun addHistory(item: CourseDetailsLessonEntity) {
        // The uid field is chosen by lessonType: type 1 stores the CC uid, and any other type
        // stores the Polyv uid.
        val dataBean = LessonBean().apply {
            setLessonName(item.lessonName)
            setPackageId(item.packageId.toInt())
            setLessonId(item.lessonId.toInt())
            lessonType = item.lessonType
            if (lessonType != 1) {
                setPolyUid(item.plvUId)
            } else {
                setCCUid(item.ccUid)
            }
        }
        KaoYanAddStudyRecordLogic.addToStudyRecord(requireContext(), dataBean)
    }

    private fun addHistory(item: Lesson) {
        // Passes the downloaded Lesson to the record logic unchanged.
        KaoYanAddStudyRecordLogic.addToStudyRecord(requireContext(), item)
    }

    /**
     * Called by the host with the loaded course; the response is kept for downloads, the agreement
     * dialog and RoomBean.
     */
    fun setCourseDetail(data: CourseDetailsResponse) {
        mCourseDetailsResponse = data
        setCatalogueData(data.moduleList)
    }

    /**
     * Holds the modules between setCourseDetail and the moment the adapter can show them; the
     * adapter is handed this same list instance.
     */
    private val catalogueData: MutableList<CourseDetailsModuleEntity> = arrayListOf()


    private fun setCatalogueData(data: List<CourseDetailsModuleEntity>) {
        // A successful data delivery clears any pending error state.
        showErrorLayout = false
        catalogueData.run {
            clear()
            addAll(data)
        }
        // The adapter is filled only when it is empty, so later calls change catalogueData without
        // resetting the adapter.
        if (isUiVisible && mAdapter.data.isEmpty() && catalogueData.isNotEmpty()) {
            mAdapter.setNewInstance(catalogueData as? MutableList<BaseNode>)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the token check and unregisters from EventBus, matching the register in
        // initUiAndListener.
        mTokenDisposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty because the data comes from the host through setCourseDetail.
     */
    override fun requestData() {
    }

    /**
     * Load-more and pull-to-refresh are both turned off for this list.
     */
    override fun openLoadMore() = false

    override fun openRefresh() = false


}
