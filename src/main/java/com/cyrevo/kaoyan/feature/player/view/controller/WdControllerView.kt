/*
 * A player overlay that stacks a top bar, a center panel and a bottom bar and forwards their
 * button and seek-bar events to the bound WdVideoView. A main-looper Handler drives visibility:
 * show(timeout) makes the overlay visible, starts a once-per-second progress refresh and schedules
 * a HIDE message, and hide() cancels both and sets the view GONE. setMediaPlayer supplies the
 * video view, and the bind methods attach the parent, cover and PPT views; until a WdVideoView is
 * set, playback actions do nothing. Screenshots are captured and saved as JPEG on a background
 * thread, then published through the media store or a media scan depending on the API level.
 */
package com.cyrevo.kaoyan.feature.player.view.controller

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.easefun.polyvsdk.PolyvBitRate
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.util.PolyvScopedStorageUtil
import com.easefun.polyvsdk.video.IPolyvVideoView
import com.easefun.polyvsdk.vo.PolyvVideoVO
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.SpeedType
import com.cyrevo.kaoyan.feature.player.listener.VideoSeekBarChangeListener
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.utils.toVideoSpeedValue
import com.cyrevo.kaoyan.feature.player.view.WdAudioView
import com.cyrevo.kaoyan.feature.player.view.WdVideoView
import com.cyrevo.kaoyan.feature.player.view.base.PlayerControllerViewGroup
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTLayout
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTListView
import java.io.File

class WdControllerView constructor(
        context: Context,
        attrs: AttributeSet? = null
) : PlayerControllerViewGroup(context, attrs) {
    private var mParentView: ViewGroup? = null
    /**
     * Set by setMediaPlayer; it stays null when the player is not a WdVideoView, so every
     * mVideoView?. call is skipped and showProgress returns early.
     */
    private var mVideoView: WdVideoView? = null
    /**
     * Filled in by prepared() from the video view's current video object.
     */
    private var mVideoInfo: PolyvVideoVO? = null
    private var mCoverView: WdAudioView? = null
    /**
     * Starts true, so a locked center panel alone is enough to put show() and isLocked into lock
     * mode.
     */
    private var mUiFullScreen: Boolean = true
    //是否正在拖动进度条，如果拖动则值为true
    private var mSeekBarDragging: Boolean = false
    /**
     * True while the overlay counts as shown; show() sets it and hide() clears it, and
     * showProgress stops its refresh loop when it is false.
     */
    private var mDisplayUi: Boolean = false
    /**
     * Records whether the last show call used a negative timeout, which means no auto-hide.
     */
    private var mAlwaysDisplayUi: Boolean = false
    /**
     * Receives the target position and total duration in milliseconds; complete is false while
     * dragging and true on release.
     */
    private var mVideoProgressChangeListener: ((seekPosition: Long, totalDuration: Long, complete: Boolean) -> Unit)? =
            null
    /**
     * Called when the storage permission request for a screenshot is refused.
     */
    internal var mVideoStoreDeniedListener: (() -> Unit)? = null

    // 专属
    private var mWdPPTLayout: WdPPTLayout? = null
    /**
     * Both PPT views are set by bindPPTLayout; while they are null, the PPT buttons do nothing and
     * screenshots always capture the video.
     */
    private var mWdPPTListView: WdPPTListView? = null

    companion object {
        private val TAG = WdControllerView::class.java.simpleName

        /**
         * 显示的时间，5000 毫秒 5s
         */
        private const val DISPLAY_TIME = 5000

        /**
         * Distinct message codes used as Message.what for mHandler.
         */
        private const val HIDE = 1234
        private const val SHOW_PROGRESS = 1312
        private const val SAVE_PROGRESS = 2332
        const val BUTTON_HEIGHT = 44
    }

    /**
     * Bound to the main looper, so hide, refresh and save always run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                HIDE -> hide()
                SHOW_PROGRESS -> {
                    showProgress()
                }
                SAVE_PROGRESS -> saveProgress()
            }
        }
    }

    private val topController: WdTopControllerView
    private val centerController: WdCenterControllerView
    private val bottomController: WdBottomFullControllerView

    /**
     * Children are added top, center, bottom, so the bottom bar is drawn above the others wherever
     * they overlap.
     */
    init {

        topController = WdTopControllerView(context)
                .let {
                    it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    addView(it)
                    it
                }

        centerController = WdCenterControllerView(context)
                .let {
                    it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    addView(it)
                    it
                }

        bottomController = WdBottomFullControllerView(context)
                .let {
                    it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    addView(it)
                    it
                }

        // Passes the current isPlaying flag, so a playing video is paused and a paused one is
        // started.
        bottomController.setVideoActionClickListener {
            mVideoView?.apply {
                setPlayerPauseOrPlay(isPlaying)
            }
        }

        bottomController.setVideoSeekBarChangeListener(object : VideoSeekBarChangeListener {
            // Drag preview only: for example, progress 300 of max 1000 on a 120000 ms video gives
            // 36000. It notifies the listener without seeking, sets the dragging flag so
            // showProgress stops overwriting the time text, and restarts the 5 s hide timer.
            override fun onProgressChange(progress: Int, max: Int) {
                mVideoView?.apply {
                    resetControllerHideTime(DISPLAY_TIME)
                    mSeekBarDragging = true
                    val newPosition = progress * this.duration.toLong() / max
                    mVideoProgressChangeListener?.invoke(newPosition, this.duration.toLong(), false)
                }
            }

            override fun onProgressChangeEnd(seekBar: SeekBar) {
                mVideoView?.apply {
                    // Multiplying before dividing in Long keeps precision; e.g. 120000 * 500 /
                    // 1000 = 60000.
                    val newPosition = this.duration.toLong() * seekBar.progress / seekBar.max
                    mVideoProgressChangeListener?.invoke(newPosition, this.duration.toLong(), true)
                    // After completion, a seek and restart happen only if the position, rounded
                    // down to a multiple of max, is before the rounded-down duration. With max
                    // 1000 and duration 120500, a release at 120400 gives 120000 against 120000,
                    // so nothing happens.
                    if (!this.isCompletedState) {
                        this.seekTo(newPosition)
                    } else if (this.isCompletedState
                            && newPosition / seekBar.max * seekBar.max < this.duration / seekBar.max * seekBar.max) {
                        this.seekTo(newPosition)
                        this.start()
                    }
                    mSeekBarDragging = false
                }
            }
        })

        // Toggles the lock and then calls show(), which lays the overlay out for the new lock
        // state.
        centerController.setVideoLockClickListener {
            centerController.videoLock = !centerController.videoLock
            show()
        }

        // Without storage permission, playback is paused first; the permission result then either
        // takes the shot or reports the denial.
        centerController.setVideoShotClickListener {
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                videoScreenShot()
            } else {
                setPlayerPauseOrPlay(true)
                PlayerUtils.requestStoragePermission {
                    if (it) {
                        videoScreenShot()
                    } else {
                        mVideoStoreDeniedListener?.invoke()
                    }
                }
            }
        }

        // Opens the PPT list and hides this overlay.
        bottomController.setVideoPPTListClickListener {
            mWdPPTListView?.apply {
                showLayout()
                this@WdControllerView.hide()
            }
        }

        // After the toggle call, the button's selected state is set to the inverse of isDisplay as
        // read at that point.
        bottomController.setVideoPPTClickListener {
            mWdPPTLayout?.apply {
                if (isDisplay) {
                    fromUserHide()
                } else {
                    fromUserShow()
                }
                it.isSelected = !isDisplay
            }
        }
    }

    fun bindVideoParent(viewGroup: ViewGroup) {
        mParentView = viewGroup
    }

    fun bindCoverView(audioView: WdAudioView) {
        mCoverView = audioView
    }

    fun setTitle(title: String?) {
        topController.setTitle(title)
    }

    fun displayPPTButton(hasPPT: Boolean) {
        bottomController.displayPPTAction = hasPPT
    }

    /**
     * Skips work while hidden and shows the time only when no drag is in progress. It then
     * reschedules itself to fire on the next whole second of playback, so the displayed seconds
     * change on time.
     */
    fun showProgress() {
        if (!mDisplayUi || mVideoView == null || mVideoView == null) {
            return
        }
        val position = this.videoProgress

        // Rounds down to whole seconds, e.g. 125678 becomes 125000.
        val duration = mVideoView!!.duration / 1000 * 1000
        val percent = mVideoView!!.bufferPercentage
        if (!mSeekBarDragging) {
            bottomController.displayTime(position, duration, mVideoView!!.isPlaying)
        }

        bottomController.displayBufferProgress(percent)

        // For position 12340, the delay is 1000 - 340 = 660 ms.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_PROGRESS), 1000 - position % 1000.toLong())
    }

    /**
     * 绑定专属的PPT样式
     */
    fun bindPPTLayout(pptLayout: WdPPTLayout, pptListView: WdPPTListView) {
        mWdPPTLayout = pptLayout
        mWdPPTListView = pptListView
    }

    /**
     * Top and bottom are measured first, so the center gets exactly the remaining height: for
     * example, 1080 - 120 - 132 = 828.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(topController)
        autoMeasure(bottomController)
        centerController.measure(
                defaultWidthMeasureSpec(centerController, this),
                toExactlyMeasureSpec(measuredHeight - topController.measureHeightWithMargins - bottomController.measureHeightWithMargins)
        )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Top sits at 0, the center starts at the top bar's bottom, and the bottom bar is anchored to
     * the overlay's bottom edge.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(topController, 0, 0)
        layout(centerController, 0, topController.bottom)
        layout(bottomController, 0, measuredHeight - bottomController.measuredHeight)
    }

    /**
     * 隐藏。
     */
    override fun hide() {
        LogUtil.e(TAG, "隐藏操作栏")
        // Acts only when shown: it cancels the pending hide and the progress loop, flips
        // mDisplayUi from true to false, and sets the view GONE.
        if (mDisplayUi) {
            mHandler.removeMessages(HIDE)
            mHandler.removeMessages(SHOW_PROGRESS)
            displayPopupLayout(false)
            mDisplayUi = mDisplayUi xor true
            display(true)
        }
    }

    /**
     * 是否隐藏全部控件
     * @param gone true-隐藏，false-显示
     */
    private fun display(gone: Boolean) {
        // The flag name is inverted: true hides the whole overlay and false shows it.
        visibility = if (gone) View.GONE else View.VISIBLE
    }

    private fun displayTopBottomControllerLayout(topShow: Boolean, bottomShow: Boolean) {
        topController.visibility = if (topShow) View.VISIBLE else View.GONE
        bottomController.visibility = if (bottomShow) View.VISIBLE else View.GONE
    }

    private fun displayPopupLayout(show: Boolean) {
        resetSettingLayout(show)
    }

    /**
     * Unless given separately, full follows display.
     */
    private fun displayCenterMenuLayout(display: Boolean, full: Boolean = display) {
        centerController.displayMenu(display, full)
    }

    /**
     * Any earlier HIDE is always dropped, and a negative delay leaves the overlay with no
     * auto-hide.
     */
    private fun resetControllerHideTime(delay: Int) {
        mHandler.removeMessages(HIDE)
        if (delay < 0)
            return
        mHandler.sendMessageDelayed(mHandler.obtainMessage(HIDE), delay.toLong())
    }

    /**
     * Acts only for true: it shows the overlay without a timeout, then hides both bars and the
     * center menu.
     */
    private fun resetSettingLayout(reset: Boolean) {
        if (reset) {
            show(-1)
            displayTopBottomControllerLayout(false, false)
            displayCenterMenuLayout(false, false)
        }
    }

    fun setVideoFinishClickListener(finishListener: () -> Unit) {
        topController.setVideoFinishClickListener(finishListener)
    }

    fun setVideoSpeedClickListener(displayListener: () -> Unit) {
        bottomController.setVideoSpeedClickListener(displayListener)
    }

    fun setVideoQualityClickListener(clickListener: () -> Unit) {
        bottomController.setVideoQualityClickListener(clickListener)
    }

    /**
     * 设置画面比例点击监听
     */
    fun setVideoRatioDisplayListener(ratioActionListener: () -> Unit) {
        topController.setVideoRatioClickListener(ratioActionListener)
    }

    fun setVideoProgressChangeListener(changeListener: (seekPosition: Long, totalDuration: Long, complete: Boolean) -> Unit) {
        mVideoProgressChangeListener = changeListener
    }

    fun setVideoStoreDeniedListener(listener: () -> Unit) {
        mVideoStoreDeniedListener = listener
    }

    /**
     * 设置MediaPlayer
     */
    override fun setMediaPlayer(player: IPolyvVideoView?) {
        // Any other player type becomes null.
        mVideoView = player as? WdVideoView
    }

    override fun canDragSeek(seekPosition: Int): Boolean {
        return true
    }

    override fun setAnchorView(view: View?) {}

    override fun isShowing(): Boolean {
        return mDisplayUi
    }

    /**
     * In lock mode only the center panel is shown, in locked layout; mDisplayUi is set without
     * starting the progress loop. Otherwise the bars and menu are shown, and only a
     * hidden-to-shown change requests focus and restarts the refresh, so repeated calls just
     * extend the hide timer.
     */
    override fun show(timeout: Int) {
        mAlwaysDisplayUi = timeout < 0

        if (mUiFullScreen && centerController.videoLock) {
            display(false)
            displayPopupLayout(false)
            displayCenterMenuLayout(false, true)
            displayTopBottomControllerLayout(false, false)
            mDisplayUi = true
        } else {
            displayTopBottomControllerLayout(true, true)
            displayCenterMenuLayout(true)
            display(false)
            if (!mDisplayUi) {
                requestFocus()
                // Removing pending refreshes before sending one keeps a single refresh loop
                // running.
                mHandler.removeMessages(SHOW_PROGRESS)
                mHandler.sendEmptyMessage(SHOW_PROGRESS)
                mDisplayUi = mDisplayUi xor true
            }
        }
        resetControllerHideTime(timeout)
    }

    override fun show() {
        // Uses the default display time of 5000 ms.
        show(DISPLAY_TIME)
    }

    /**
     * Call this once the video is prepared: local playback hides the quality button, and the total
     * time is shown from the duration.
     */
    fun prepared() {
        mVideoView?.apply {
            mVideoInfo = video as PolyvVideoVO?
            if (isLocalPlay) {
                bottomController.displayQuality = false
            }
            bottomController.disPlayTotalTime(duration)
        }
    }

    fun saveProgress() {

    }

    /**
     * 视频暂停或继续播放
     */
    fun setPlayerPauseOrPlay(playing: Boolean) {
        // The parameter means "currently playing", so true pauses and false starts. The play
        // button state is updated and the hide timer restarted.
        if (playing) {
            mVideoView?.pause()
        } else {
            mVideoView?.start()
        }
        bottomController.videoPlaying = playing
        resetControllerHideTime(DISPLAY_TIME)
    }

    // 获取视频进度
    private val videoProgress: Int
        get() {
            // When isExceptionCompleted is set and the video is completed or past its end, the
            // position is clamped to the duration rounded down to seconds. For example, position
            // 125900 with duration 125678 returns 125000.
            if (mVideoView == null) {
                return 0
            }
            var currentPosition = mVideoView!!.currentPosition
            //获取缓存数据不应该超过总时长
            val duration = mVideoView!!.duration / 1000 * 1000
            if (mVideoView!!.isExceptionCompleted && (mVideoView!!.isCompletedState || currentPosition > duration)) {
                currentPosition = duration
            }
            return currentPosition
        }

    /**
     * 当前是否锁屏了，返回true则为已锁屏
     */
    val isLocked: Boolean get() {
        // Uses the same condition that makes show() choose the locked layout.
        return mUiFullScreen && centerController.videoLock
    }

    /**
     * Applies the converted speed and the button label, then sets the overlay GONE directly;
     * mDisplayUi and pending messages are left unchanged.
     */
    fun setSpeed(speedType: SpeedType) {
        LogUtil.e(TAG, "设置播放速度---$speedType->>${speedType.speed}")
        mVideoView?.setSpeed(speedType.toVideoSpeedValue())
        bottomController.videoSpeed = speedType
        display(true)
    }

    fun setQuality(quality: PolyvBitRate) {
        // The bitrate's num value is passed straight to the video view.
        mVideoView?.changeBitRate(quality.num)
    }

    fun setRatio(ratio: Int) {
        mVideoView?.setAspectRatio(ratio)
    }

    /**
     * Updates the quality label and, like setSpeed, makes the overlay GONE directly.
     */
    fun updateQuality(quality: String) {
        bottomController.videoQuality = quality
        display(true)
    }

    /**
     * Hides the overlay, then drops every pending message, SAVE_PROGRESS included.
     */
    fun disable() {
        hide()
        mHandler.removeCallbacksAndMessages(null)
    }

    internal fun videoScreenShot() {
        mVideoView?.apply {
            // The name is built from vid, formatted position and current time, in the form
            // vid_position_now.jpg.
            val saveName = StringBuffer(currentVid).append("_")
                    .append(PlayerUtils.formatTime(currentPosition.toLong()))
                    .append("_")
                    .append(TimeUtils.getNowString())
                    .append(".jpg")
                    .toString()

            // From API 29 the app-specific pictures directory is used, and below that the shared
            // pictures directory; both get a screenshot subfolder.
            val savePath = ((if (Build.VERSION.SDK_INT >= 29)
                PathUtils.getExternalAppPicturesPath()
            else
                PathUtils.getExternalPicturesPath())
                    + File.separator
                    + "screenshot")

            // The directory is created on the calling thread, before the background task runs.
            var dirCreateSuccess = FileUtils.createOrExistsDir(savePath)

            val saveFile = File(savePath, saveName)

            ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    // PPT 处于小窗时截取 PPT 画面，否则截取视频画面
                    val bitmap = (if (mWdPPTLayout != null && mWdPPTLayout?.isPPTInMinScreen == true
                            && mWdPPTLayout?.pptView != null) {
                                mWdPPTLayout?.pptView?.pptImage
                            } else screenshot()) ?: return false

                    return if (dirCreateSuccess) {
                        // Saves as JPEG at quality 100; the final true asks ImageUtils to recycle
                        // the bitmap.
                        if (ImageUtils.save(bitmap, saveFile, Bitmap.CompressFormat.JPEG, 100, true)) {
                            // On API 29 and above, the result is the outcome of copying the file
                            // into the media store. Below that, the system is asked to scan the
                            // file and true is returned.
                            if (Build.VERSION.SDK_INT >= 29) {
                                val uri = PolyvScopedStorageUtil.createUriInMediaStore("Pictures/Wendu/screenshot", saveFile.name,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                PolyvScopedStorageUtil.saveFileToMediaStore(saveFile, uri)
                            } else {
                                FileUtils.notifySystemToScan(saveFile)
                                true
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }

                // On API 29 and above, the app-directory file is deleted after success because the
                // media-store copy remains. A toast reports the result.
                override fun onSuccess(result: Boolean) {
                    if (result) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            FileUtils.delete(saveFile)
                        }
                        ToastUtils.showShort(R.string.player_screen_shot_success)
                    } else {
                        ToastUtils.showShort(R.string.player_screen_shot_fail)
                    }
                }
            })
        }
    }
}
