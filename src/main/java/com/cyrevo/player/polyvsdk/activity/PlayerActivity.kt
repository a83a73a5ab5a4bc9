/*
 * Plays one video full-screen in landscape through the Polyv SDK player and offers a button that
 * opens a course evaluation screen. loadData registers observers and then asks CourseViewModel for
 * the player config; on success the credentials go to the SDK client, the player listeners are
 * installed and startPlay hands mVid to the video view. Each prepared event submits a course
 * compensate request until one succeeds; that success stores an adapter_position result and sets
 * mCourseCompensate. Both swipe listeners share fastForwardPos as the pending seek target, and
 * onStop and onResume share isPlay.
 */
package com.cyrevo.player.polyvsdk.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.content.Intent
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.app.base.MyApp
import com.cyrevo.kaoyan.common.base.activity.CommonActivity
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.libraries.utils.AntiShakeUtils
import com.cyrevo.kaoyan.component.CourseRouter
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel
import com.cyrevo.player.polyvsdk.player.PolyvPlayerLightView
import com.cyrevo.player.polyvsdk.player.PolyvPlayerMediaController
import com.cyrevo.player.polyvsdk.player.PolyvPlayerProgressView
import com.cyrevo.player.polyvsdk.player.PolyvPlayerVolumeView
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import me.jessyan.autosize.internal.CancelAdapt
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerActivity : CommonActivity(), CancelAdapt {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /** 播放器视图 */
    private lateinit var mVideoView: PolyvVideoView

    /** 播放器区域视图 */
    private lateinit var mViewLayout: FrameLayout

    /** 自定义的控制器  */
    private lateinit var mMediaController: PolyvPlayerMediaController

    /** 自定义的屏幕亮度视图，随着亮度手势而出现及隐藏。  */
    private lateinit var mLightView: PolyvPlayerLightView

    /** 自定义的音量视图，随着音量手势而出现及隐藏。  */
    private lateinit var mVolumeView: PolyvPlayerVolumeView

    /** 自定义的播放进度视图，随着左右滑动手势而出现及隐藏。  */
    private lateinit var mProgressView: PolyvPlayerProgressView

    /** 加载中进度条  */
    private lateinit var mLoadingProgress: ProgressBar
    /**
     * Sent to the evaluation route and returned as adapter_position in the compensate result; it
     * stays -1 unless something assigns it.
     */
    var mAdapterPosition = -1
    /**
     * Holds what onActivityStop returned, so onResume resumes the player only when that call
     * reported true.
     */
    private var isPlay = false
    /**
     * Passed as the second argument of setVid; nothing here changes it, so it stays false.
     */
    private var mFromLocal = false
    /**
     * Pending seek target in milliseconds, shared by both swipe listeners. Zero means no swipe is
     * in progress, so the next swipe callback reloads it from currentPosition.
     */
    private var fastForwardPos = 0
    /**
     * When null, startPlay does nothing and no video is loaded.
     */
    var mVid: String? = null
    /**
     * When null, the evaluation button click and requestAddHistory both do nothing.
     */
    var mScheduleId: String? = null
    var mCourseTitle: String? = null
    var mCourseTeacher: String? = null
    var mCourseDate: String? = null
    var mCourseTime: String? = null
    var mCourseLocation: String? = null

    override fun getContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_player_land, null)
    }

    /**
     * Both parameters are ignored: the navigation bar is always hidden, the bars are transparent
     * and the status bar text is light.
     */
    override fun setStatusBarStyle(enableImmersionBar: Boolean, statusBarDarkFont: Boolean) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .transparentBar()
                .statusBarDarkFont(false).init()
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        // requireViewById throws if an id is not in the inflated layout, so each of these views
        // must be present in activity_player_land.
        mViewLayout = requireViewById(R.id.layout_video)
        mVideoView = requireViewById(com.galverel.R.id.polyv_video_view)
        mMediaController = requireViewById(com.galverel.R.id.polyv_player_media_controller)
        mLightView = requireViewById(com.galverel.R.id.polyv_player_light_view)
        mVolumeView = requireViewById(com.galverel.R.id.polyv_player_volume_view)
        mProgressView = requireViewById(R.id.polyv_player_progress_view)
        mLoadingProgress = requireViewById(com.galverel.R.id.loading_progress)
        mBtnEvaluate = requireViewById(R.id.btn_evaluate)

        // The controller gets its layout before it is attached to the video view and before the
        // landscape and full-screen settings below.
        mMediaController.initConfig(mViewLayout)
        // When a finished video is replayed, the evaluation button is hidden again.
        mMediaController.setVideoRepeatPlayListener {
            mBtnEvaluate.visibility = View.GONE
        }
        mVideoView.setMediaController(mMediaController)
        mVideoView.setPlayerBufferingIndicator(mLoadingProgress)
        mMediaController.setFormToPlayer(true)
        mMediaController.setFullScreenPlay(true)
        mMediaController.changeToLandscape()
        mMediaController.hideFullButton()
        mBtnEvaluate.setOnClickListener {
            // Uses an 800 ms window, so repeated taps that AntiShakeUtils rejects do not open the
            // editor twice.
            if (!AntiShakeUtils.isInvalidClick(it, 800)) {
                mScheduleId?.let { item -> redirectToEditEvaluate(item) }
            }
        }
    }

    override fun loadData() {
        // The observers are attached before the config request, so its result reaches the handlers
        // in startObserver.
        startObserver()
        mViewModel.loadPlayerConfig()
        mViewLayout.visibility = View.VISIBLE
    }

    /**
     * Null course fields are sent as empty strings. On success the returned intent gets
     * course_evaluation = true, becomes this activity's result and the activity finishes.
     */
    private fun redirectToEditEvaluate(id: String) {
        Router.withApi(CourseRouter::class.java)
            .toEvaluateEdit(this, id, mCourseTitle.orEmpty(), mCourseTeacher.orEmpty(),
                mCourseDate.orEmpty(), mCourseTime.orEmpty(), mCourseLocation.orEmpty(), mAdapterPosition,
                object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, t: Intent) {
                        super.onSuccess(result, t)
                        t.putExtra("course_evaluation", true)
                        setResult(Activity.RESULT_OK, t)
                        finish()
                    }
                })
    }

    /**
     * Decides whether the evaluation button appears when playback completes. It defaults to true.
     */
    private var mCourseEvaluationShow = true
    fun getMCourseEvaluationShow() = mCourseEvaluationShow
    fun setMCourseEvaluationShow(value: Boolean) {
        mCourseEvaluationShow = value
    }

    /**
     * Once true, prepared events stop calling requestAddHistory.
     */
    private var mCourseCompensate = false
    fun getMCourseCompensate() = mCourseCompensate
    fun setMCourseCompensate(value: Boolean) {
        mCourseCompensate = value
    }

    private lateinit var mBtnEvaluate: AppCompatButton
    private val mViewModel: CourseViewModel by viewModel()
    private var mHistoryRequestSuccess = false
    private fun startObserver() {
        mViewModel.playerConfigLiveData.observe(this, Observer {
            when (it) {
                is State.Loading -> {
                }
                is State.Success -> {
                    // A Success with null data does nothing. The SDK credentials are set before
                    // the listeners and setVid, so playback starts with this account.
                    it.data?.let { conf ->
                        MyApp.getInstance().polyvSDKClient.settingsWithUserid(
                            conf.userId, conf.secretKey, conf.readToken,
                            conf.writeToken
                        )
                        initPlayerDataAndListener()
                        startPlay()
                    }
                }
                is State.Error -> {
                    // Load errors are only shown as a toast, so the player stays without a video.
                    toast(it.message)
                }
            }
        })
        mViewModel.courseCompensateLiveData.observe(this, Observer {
            when (it) {
                is State.Loading -> {
                }
                is State.Success -> {
                    // Sets a result without finishing. A later successful evaluation replaces it
                    // with its own intent.
                    it.data?.let { _ ->
                        val intent = Intent()
                        intent.putExtra("adapter_position", mAdapterPosition)
                        setResult(Activity.RESULT_OK, intent)
                        mCourseCompensate = true
                    }
                }
                is State.Error -> {
                    toast(it.message)
                }
            }
        })
    }

    private fun startPlay() {
        mVid?.let {
            // Any previous playback is released and the controller and button are hidden. The
            // loading bar is shown before the new vid is set.
            mVideoView.release()
            mMediaController.hide()
            //隐藏评课按钮
            mBtnEvaluate.visibility = View.GONE
            mLoadingProgress.visibility = View.VISIBLE
            mVideoView.setVid(it, mFromLocal)
        }
    }

    private fun initPlayerDataAndListener() {
        mVideoView.setAutoContinue(true)
        mVideoView.setNeedGestureDetector(true)

        mVideoView.setOnCompletionListener {
            // Completion shows the button only when mCourseEvaluationShow is true.
            mBtnEvaluate.visibility = if (mCourseEvaluationShow) View.VISIBLE else View.GONE
        }
        mVideoView.setOnPreparedListener {
            // Runs on every prepare, including replays, until a compensate request succeeds.
            if (!mCourseCompensate) {
                requestAddHistory()
            }
            //隐藏评课按钮
            mBtnEvaluate.visibility = View.GONE
            mMediaController.preparedView()
            // The progress view's maximum is the video duration, so swipe targets below are in the
            // same milliseconds.
            mProgressView.setViewMaxValue(mVideoView.duration)
        }
        mVideoView.setOnInfoListener { what, _ ->
            // 701: 开始缓冲
            mProgressView.visibility = if (what == 701) View.VISIBLE else View.GONE
            true
        }
        mVideoView.setOnVideoStatusListener { code ->
            if (code < 60) {
                // Only status codes below 60 produce a toast.
                ToastUtils.showShort("状态错误 $code")
            }
        }
        mVideoView.setOnGestureLeftUpListener { _, end ->
            var brightness = mVideoView.getBrightness(this) + 5
            if (brightness > 100) {
                brightness = 100
            }
            mVideoView.setBrightness(this, brightness)
            mLightView.setViewLightValue(brightness, end)
        }
        mVideoView.setOnGestureLeftDownListener { _, end ->
            var brightness = mVideoView.getBrightness(this) - 5
            if (brightness < 0) {
                brightness = 0
            }
            mVideoView.setBrightness(this, brightness)
            mLightView.setViewLightValue(brightness, end)
        }
        mVideoView.setOnGestureRightUpListener { _, end ->
            var volume = mVideoView.volume + 10
            if (volume > 100) {
                volume = 100
            }
            mVideoView.setVolume(volume)
            mVolumeView.setViewVolumeValue(volume, end)
        }
        mVideoView.setOnGestureRightDownListener { _, end ->
            var volume = mVideoView.volume - 10
            if (volume < 0) {
                volume = 0
            }
            mVideoView.setVolume(volume)
            mVolumeView.setViewVolumeValue(volume, end)
        }
        mVideoView.setOnGestureSwipeLeftListener(object : IPolyvOnGestureSwipeLeftListener {
            override fun callback(down: Boolean, distance: Int, up: Boolean) {
                super.callback(down, distance, up)
                // The first callback of a swipe seeds the target from the current position.
                if (fastForwardPos == 0) {
                    fastForwardPos = mVideoView.currentPosition
                }
                if (!up) {
                    // Each move steps back 10000 ms per distance unit. From 25000 with distance 3
                    // the target becomes -5000 and is then set to -1. The -1 is nonzero, so the
                    // next move does not reseed from currentPosition.
                    fastForwardPos -= 10000 * distance
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1
                    }
                } else {
                    // On release -1 becomes 0. A finished video is also restarted and the
                    // evaluation button is hidden.
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0
                    }
                    mVideoView.seekTo(fastForwardPos)
                    if (mVideoView.isCompletedState) {
                        mBtnEvaluate.visibility = View.GONE
                        mVideoView.start()
                    }
                    // Resetting to 0 ends the gesture, so the progress view receives 0 together
                    // with up = true.
                    fastForwardPos = 0
                }
                // The last argument is false here and true in the forward listener.
                mProgressView.setViewProgressValue(fastForwardPos, mVideoView.duration, up, false)
            }
        })
        mVideoView.setOnGestureSwipeRightListener(object : IPolyvOnGestureSwipeRightListener {
            override fun callback(down: Boolean, distance: Int, up: Boolean) {
                super.callback(down, distance, up)
                if (fastForwardPos == 0) {
                    fastForwardPos = mVideoView.currentPosition
                }
                if (!up) {
                    // 当前seek位置加上设定值
                    fastForwardPos += 10000 * distance
                    // From 50000 with distance 2 the target becomes 70000, capped at the duration.
                    if (fastForwardPos > mVideoView.duration) {
                        fastForwardPos = mVideoView.duration
                    }
                } else {
                    if (fastForwardPos > mVideoView.duration) {
                        fastForwardPos = mVideoView.duration
                    }
                    // A finished video seeks and restarts only when the target is short of the
                    // end, so swiping a completed video to its end does nothing.
                    if (!mVideoView.isCompletedState) {
                        mVideoView.seekTo(fastForwardPos)
                    } else if (mVideoView.isCompletedState && fastForwardPos != mVideoView.duration) {
                        // 视频播放完成功 并且 seek的位置不等于总时长
                        mBtnEvaluate.visibility = View.GONE
                        mVideoView.seekTo(fastForwardPos)
                        mVideoView.start()
                    }
                    fastForwardPos = 0
                }
                mProgressView.setViewProgressValue(fastForwardPos, mVideoView.duration, up, true)
            }
        })
        mVideoView.setOnGestureClickListener { _, _ ->
            if (mVideoView.isInPlaybackState || mVideoView.isExceptionCompleted) {
                if (mMediaController.isShowing) {
                    mMediaController.hide()
                } else {
                    mMediaController.show()
                }
            }
        }
    }

    /**
     * Nothing is restored from saved state.
     */
    override fun loadSavedInstanceState(savedInstanceState: Bundle?) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing calls bracket super.onCreate, which runs the base activity's creation.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name);
        super.onResume()
        // Resumes the video only if onActivityStop reported true. The controller is resumed either
        // way.
        if (isPlay) {
            mVideoView.onActivityResume()
        }
        mMediaController.resume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name);
        super.onStop()
        mMediaController.pause()
        // The controller is paused first, and the video's stop result is kept for onResume.
        isPlay = mVideoView.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After super, the video is destroyed, the controller is disabled and the app config is
        // reset with setConfig_default.
        mVideoView.destroy()
        mMediaController.disable()
        MyApp.getInstance().setConfig_default()
    }

    /**
     * 添加历史记录
     */
    private fun requestAddHistory() {
        // Sends the compensate request for the schedule; its result is handled by
        // courseCompensateLiveData in startObserver.
        mScheduleId?.let {
            mViewModel.submitCourseCompensate(it)
        }
    }
}
