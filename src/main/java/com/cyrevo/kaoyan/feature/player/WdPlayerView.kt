/*
 * Builds a full-screen video player out of one Polyv-backed video surface with captions, gesture
 * tips, speed, quality, ratio and route lists, an advert layer, a preview, error and PPT panels, a
 * dialog and a logo stacked over it. The view follows its LifecycleOwner: on create it connects
 * every player callback to those overlays, on resume and stop it pauses and resumes the video, and
 * on destroy it releases the video and its listeners. setVideoParams is the entry point for each
 * video; it builds closures that hold the id, bitrate and local flag, then loads the video or
 * shows a preview. Mobile-data use is gated by mAllowMobile, which setVideoParams, the network
 * dialog and the network listener all read or write. Swipe seeks add up across callbacks in the
 * shared mFastForwardPosition until the gesture finishes.
 */
package com.cyrevo.kaoyan.feature.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.easefun.polyvsdk.PolyvBitRate
import com.easefun.polyvsdk.PolyvSDKClient
import com.easefun.polyvsdk.marquee.PolyvMarqueeView
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.srt.PolyvSRTItemVO
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.video.PolyvVideoUtil
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener
import com.easefun.polyvsdk.vo.PolyvADMatterVO
import com.cyrevo.kaoyan.feature.player.listener.DialogType
import com.cyrevo.kaoyan.feature.player.listener.VideoPPTDownloadListener
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import com.cyrevo.kaoyan.feature.player.utils.toVideoQualityName
import com.cyrevo.kaoyan.feature.player.view.WdCaptionsView
import com.cyrevo.kaoyan.feature.player.view.WdErrorView
import com.cyrevo.kaoyan.feature.player.view.WdLightVolumeView
import com.cyrevo.kaoyan.feature.player.view.WdPreviewView
import com.cyrevo.kaoyan.feature.player.view.WdProgressView
import com.cyrevo.kaoyan.feature.player.view.WdQualityListView
import com.cyrevo.kaoyan.feature.player.view.WdRatioListView
import com.cyrevo.kaoyan.feature.player.view.WdRouteListView
import com.cyrevo.kaoyan.feature.player.view.WdSpeedListView
import com.cyrevo.kaoyan.feature.player.view.WdSpeedTipView
import com.cyrevo.kaoyan.feature.player.view.WdVideoView
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup
import com.cyrevo.kaoyan.feature.player.view.controller.WdControllerView
import com.cyrevo.kaoyan.feature.player.view.dialog.WdDialogView
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTErrorView
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTLayout
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTListView
import com.cyrevo.kaoyan.feature.player.view.ppt.WdPPTParentView

/**
 * The view needs a LifecycleOwner in its constructor, so it cannot be inflated from layout XML;
 * the annotation silences the lint check for the standard view constructors.
 */
@SuppressLint("ViewConstructor")
class WdPlayerView constructor(
    context: Context, attrs: AttributeSet? = null, owner: LifecycleOwner
) : PlayerViewGroup(context, attrs), LifecycleObserver {

  companion object {
    private val TAG = WdPlayerView::class.java.simpleName
  }

  /**
   * Whether the video was playing when onStop ran, as reported by onActivityStop; onResume resumes
   * only when it is true.
   */
  private var mVideoIsPlay: Boolean = false
  /**
   * When true, completion shows the evaluate button on the video view; otherwise completion hides
   * it.
   */
  private var mVideoEvaluate: Boolean = false
  /**
   * Gates the compensate callback in the prepared listener; both this flag and
   * mVideoCompensateListener must be set for it to run.
   */
  private var mVideoCompensate: Boolean = false

  /**
   * Created later in a posted task in initVideoPPT, and stays null if addPPTLayoutInWindow returns
   * null, so every use goes through a safe call.
   */
  private var mWdPPTLayout: WdPPTLayout? = null
  /**
   * Receives PPT download progress; it is null until the posted task in initVideoPPT has run.
   */
  private var mWdPPTParentView: WdPPTParentView? = null
  private var mVideoCompensateListener: (() -> Unit)? = null
  /**
   * Target of a swipe seek in milliseconds, shared by the left and right swipe handlers. Zero
   * means no swipe is in progress, so the next callback seeds it from the current position. Minus
   * one marks a rewind that hit the start.
   */
  private var mFastForwardPosition: Int = 0
  /**
   * Whether playback over mobile data has been allowed, first from setVideoParams and then from
   * the network dialog's answer.
   */
  private var mAllowMobile: Boolean = false

  internal val videoView: WdVideoView
  private val captionsView: WdCaptionsView
  private val lightVolumeView: WdLightVolumeView
  private val progressTipView: WdProgressView
  private val speedTipView: WdSpeedTipView
  internal val speedListView: WdSpeedListView
  internal val qualityListView: WdQualityListView
  internal val ratioListView: WdRatioListView
  private val routeListView: WdRouteListView
  private val marqueeView: PolyvMarqueeView
  internal val controllerView: WdControllerView
  private val auxiliary: AuxiliaryView
  private val previewView: WdPreviewView
  private val errorView: WdErrorView
  private val pptListView: WdPPTListView
  private val pptErrorView: WdPPTErrorView
  private val dialogView: WdDialogView
  private val logoView: AppCompatImageView

  /**
   * The children are added in a fixed order and later children draw on top. That puts the
   * controller over the video and marquee, and the error, PPT, dialog and logo views over
   * everything else.
   */
  init {
    setBackgroundColor(Color.BLACK)

    videoView = WdVideoView(context, owner).apply {
      // The value -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so full-screen overlays cover the
      // whole player and the tip views take their own size.
      layoutParams = LayoutParams(-1, -1)
      this@WdPlayerView.addView(this)
    }
    captionsView = WdCaptionsView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    lightVolumeView = WdLightVolumeView(context).apply {
      layoutParams = LayoutParams(-2, -2)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    progressTipView = WdProgressView(context).apply {
      layoutParams = LayoutParams(-2, -2)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    speedTipView = WdSpeedTipView(context).apply {
      // onLayout reads this top margin back to place the speed tip near the top edge.
      layoutParams = LayoutParams(-2, -2).apply { topMargin = getDp(20) }
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    speedListView = WdSpeedListView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    qualityListView = WdQualityListView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    ratioListView = WdRatioListView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    routeListView = WdRouteListView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    // The marquee is one of the overlays that starts visible; videoView.initMarqueeView configures
    // it with the user id.
    marqueeView = PolyvMarqueeView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      this@WdPlayerView.addView(this)
    }
    controllerView = WdControllerView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    auxiliary = AuxiliaryView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    previewView = WdPreviewView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    errorView = WdErrorView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    pptListView = WdPPTListView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    pptErrorView = WdPPTErrorView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    dialogView = WdDialogView(context).apply {
      layoutParams = LayoutParams(-1, -1)
      visibility = View.GONE
      this@WdPlayerView.addView(this)
    }
    // No visibility is set here, so the logo starts visible. onLayout reads its end and top
    // margins back to position it.
    logoView = AppCompatImageView(context).apply {
      layoutParams = LayoutParams(-2, -2).apply {
        marginEnd = getDp(60)
        topMargin = getDp(40)
      }
      setImageResource(R.drawable.player_ic_logo)
      this@WdPlayerView.addView(this)
    }
    // Added last: an owner that is already created replays onCreate here, which uses every view above.
    owner.lifecycle.addObserver(this)
  }

  /**
   * The player keeps the size from super.onMeasure, and each child is then measured through the
   * base class's autoMeasure helper.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    setMeasuredDimension(measuredWidth, measuredHeight)
    autoMeasure(videoView)
    autoMeasure(captionsView)
    autoMeasure(lightVolumeView)
    autoMeasure(progressTipView)
    autoMeasure(speedTipView)
    autoMeasure(speedListView)
    autoMeasure(qualityListView)
    autoMeasure(ratioListView)
    autoMeasure(routeListView)
    autoMeasure(marqueeView)
    autoMeasure(controllerView)
    autoMeasure(auxiliary)
    autoMeasure(previewView)
    autoMeasure(errorView)
    autoMeasure(pptListView)
    autoMeasure(pptErrorView)
    autoMeasure(dialogView)
    autoMeasure(logoView)
  }

  /**
   * Full-screen overlays are placed at the origin. The light/volume and progress tips are centred
   * in both directions, and the speed tip is centred horizontally at its top margin.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    layout(videoView, 0, 0)
    layout(captionsView, 0, 0)
    layout(lightVolumeView, toHorizontalCenter(lightVolumeView, this), toVerticalCenter(lightVolumeView, this))
    layout(progressTipView, toHorizontalCenter(progressTipView, this), toVerticalCenter(progressTipView, this))
    layout(speedTipView, toHorizontalCenter(speedTipView, this), (speedTipView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
    layout(speedListView, 0, 0, true)
    layout(qualityListView, 0, 0, true)
    layout(ratioListView, 0, 0, true)
    layout(routeListView, 0, 0, true)
    layout(marqueeView, 0, 0)
    layout(controllerView, 0, 0)
    layout(auxiliary, 0, 0)
    layout(previewView, 0, 0)
    layout(errorView, 0, 0)
    layout(pptListView, 0, 0, true)
    layout(pptErrorView, 0, 0)
    layout(dialogView, 0, 0)
    // The logo is offset by its end and top margins, which are read back from the layout params
    // set in the init block.
    layout(
        logoView,
        (logoView.layoutParams as? MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
        (logoView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
        true
    )
  }

  /**
   * mAllowMobile is set before videoToPlay runs because the mobile-data gate there reads it. The
   * dialog, error and preview callbacks capture this call's id, bitrate and local flag, so a later
   * call replaces them for the next video.
   */
  fun setVideoParams(
      videoId: String,
      videoBitrate: Int,
      videoTitle: String?,
      videoFromLocal: Boolean,
      videoPlayNow: Boolean,
      videoAllowMobile: Boolean,
      userId: String?
  ) {
    //是否允许移动网络播放
    mAllowMobile = videoAllowMobile
    //跑马灯配置
    videoView.initMarqueeView(userId)
    //初始化视频Title
    controllerView.setTitle(videoTitle)
    //初始化Dialog
    initVideoDialog(dialogView, videoId, videoBitrate, videoFromLocal)
    //初始化错误布局
    initVideoErrorView(videoId, videoBitrate, videoFromLocal)
    //初始化网络监听
    initNetworkDetection(videoFromLocal)
    //设置预览监听
    setClickPreviewListener(videoId, videoBitrate, videoFromLocal)
    //设置观看者 ID
    PolyvSDKClient.getInstance().setViewerId(userId)
    //视频播放 OR 预览
    videoToPlay(videoId, videoBitrate, videoPlayNow, videoFromLocal)
  }

  /**
   * One callback serves every dialog type, and the dialog is hidden before any branch runs. For
   * CONTINUE the answer chooses whether loading resumes from the saved progress. For NETWORK the
   * answer becomes the mobile-data permission. For STORAGE a yes opens the app's system settings.
   */
  private fun initVideoDialog(dialogView: WdDialogView, videoId: String, videoBitrate: Int, videoFromLocal: Boolean) {
    dialogView.setVideoDialogCallback { state, type ->
      dialogView.hide()
      when (type) {
        DialogType.CONTINUE -> {
          videoView.setAutoContinue(state)
          videoView.setVid(videoId, videoBitrate, videoFromLocal)
        }
        DialogType.NETWORK -> {
          mAllowMobile = state
          when (state) {
            true -> {
              // A paused player only needs start; in any other state the video is loaded again
              // through videoPlayNow, which can itself show the continue dialog.
              when (videoView.isPauseState) {
                true -> videoView.start()
                false -> videoPlayNow(videoId, videoBitrate, videoFromLocal)
              }
            }
            false -> {
              videoView.pause()
            }
          }
        }
        // This branch is reached from the storage dialog that setVideoStoreDeniedListener shows.
        DialogType.STORAGE -> {
          if (state) AppUtils.launchAppDetailsSettings()
        }
        else -> {}
      }
    }
  }

  /**
   * Retry follows the same rule as the network dialog: start when paused, otherwise reload. The
   * route button opens the route list, and choosing a route there hides the error view.
   */
  private fun initVideoErrorView(videoId: String, videoBitrate: Int, videoFromLocal: Boolean) {
    errorView.setVideoErrorRetryPlayListener {
      when (videoView.isPauseState) {
        true -> videoView.start()
        false -> videoPlayNow(videoId, videoBitrate, videoFromLocal)
      }
    }
    errorView.setVideoErrorRouteViewListener {
      routeListView.show(videoView)
    }
  }

  /**
   * Registration happens once, because the registered check stops a second setVideoParams from
   * adding a duplicate. It is skipped for local playback, and onDestroy removes it.
   */
  private fun initNetworkDetection(videoFromLocal: Boolean) {
    if (NetworkUtils.isRegisteredNetworkStatusChangedListener(mNetworkStatusChangedListener).not() && videoFromLocal.not()) {
      NetworkUtils.registerNetworkStatusChangedListener(mNetworkStatusChangedListener)
    }
  }

  /**
   * The preview's action button goes through videoPlayNow, so a video with saved progress still
   * asks whether to continue.
   */
  private fun setClickPreviewListener(videoId: String, videoBitrate: Int, videoFromLocal: Boolean) {
    previewView.setVideoActionClickListener { videoPlayNow(videoId, videoBitrate, videoFromLocal) }
  }

  /**
   * On mobile data without permission, the video may only go ahead if a local copy exists;
   * otherwise the network dialog is shown and the current playback is left untouched. After that
   * check the old video is released, the overlays are reset, and the new video is loaded or its
   * preview is shown.
   */
  private fun videoToPlay(videoId: String, videoBitrate: Int, videoPlayNow: Boolean, videoFromLocal: Boolean) {
    when (NetworkUtils.isMobileData() && !mAllowMobile) {
      true -> {
        // A nonzero bitrate checks for a local copy at that bitrate. Bitrate 0 accepts a local
        // copy at any bitrate, so on mobile data with nothing downloaded the list is empty and the
        // dialog appears.
        if (videoBitrate != 0) {
          if (!PolyvVideoUtil.validateLocalVideo(videoId, videoBitrate).hasLocalVideo()) {
            dialogView.showNetworkView()
            return
          }
        } else {
          val localVideoVOList = PolyvVideoUtil.validateLocalVideo(videoId).hasLocalVideoVOList
          if (localVideoVOList.isEmpty()) {
            dialogView.showNetworkView()
            return
          }
        }
      }
      false -> {}
    }
    // The previous video is released before the new one is set, and the priority mode goes back to
    // video.
    videoView.release()
    videoView.setPriorityMode("video")
    mWdPPTLayout?.hide()
    pptListView.hide()
    pptErrorView.hide()
    previewView.hide()
    captionsView.hide()
    // The total time is cleared here and set again from the duration once the new video is
    // prepared.
    progressTipView.resetTotalTime()
    auxiliary.hide()
    controllerView.hide()
    dialogView.hide()
    speedListView.hide()
    // With videoPlayNow false the user starts playback from the preview's action button.
    if (videoPlayNow) {
      videoPlayNow(videoId, videoBitrate, videoFromLocal)
    } else {
      previewView.show(videoId)
    }
  }

  /**
   * The continue dialog's answer comes back through the CONTINUE branch of initVideoDialog, which
   * sets auto-continue and loads the video there. Without saved progress, the video loads with
   * auto-continue off.
   */
  internal fun videoPlayNow(videoId: String, videoBitrate: Int, videoFromLocal: Boolean) {
    when (getVideoHasPlay(videoId)) {
      true -> dialogView.showContinueView()
      false -> {
        videoView.setAutoContinue(false)
        videoView.setVid(videoId, videoBitrate, videoFromLocal)
      }
    }
  }

  /**
   * A missing progress record or a progress of 0 counts as not yet played, so no continue dialog
   * is shown.
   */
  private fun getVideoHasPlay(videoId: String): Boolean {
    val videoProgress = PolyvSDKClient.getInstance().videoProgressService.getVideoProgress(videoId)
    return videoProgress != null && videoProgress.progress > 0
  }

  /**
   * This runs once per owner creation and may run during construction, when the owner is already
   * created. It binds the advert and controller layers to the video, then connects every player,
   * gesture and overlay callback. The prepared callback refreshes quality, ratio, duration and the
   * controller, then runs the compensate hook when it is enabled.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    videoView.bindView(auxiliary, controllerView)
    // - 播放器 - 监听器相关内容 - 开始 -
    videoView.setOnPreparedListener {
      //根据视频实体，更新清晰度
      qualityListView.initQualityUi(videoView.video)
      //更新缩放比例 list View
      ratioListView.updateRatio(videoView.aspectRatio)
      //更新清晰度 controller、list View
      PolyvBitRate.getBitRate(videoView.bitRate)?.apply {
        // getBitRate may find no match for the current bitrate, and then the controller and
        // quality list keep their old quality.
        controllerView.updateQuality(this.toVideoQualityName())
        qualityListView.updateQuality(this)
      }
      //准备ok后，将结果通知 播放器 controller
      controllerView.prepared()
      //设置播放总时长
      progressTipView.setTotalTime(videoView.duration)
      //补偿视频
      if (mVideoCompensate) mVideoCompensateListener?.invoke()
    }
    // The preload-play callback is registered with an empty body.
    videoView.setOnPreloadPlayListener {

    }
    // Buffering start and end toggle the loading indicator. Every info code is reported as handled
    // by returning true.
    videoView.setOnInfoListener { what, _ ->
      when (what) {
        MediaPlayer.MEDIA_INFO_BUFFERING_START -> videoView.showLoading()
        MediaPlayer.MEDIA_INFO_BUFFERING_END -> videoView.hideLoading()
      }
      return@setOnInfoListener true
    }
    // Completion only toggles the evaluate button, according to mVideoEvaluate.
    videoView.setOnCompletionListener {
      when (mVideoEvaluate) {
        true -> videoView.showEvaluateButton()
        false -> videoView.hideEvaluateButton()
      }
    }
    // The play, pause and completion callbacks are registered with empty bodies.
    videoView.setOnPlayPauseListener(object : IPolyvOnPlayPauseListener {
      override fun onPlay() {
      }

      override fun onPause() {
      }

      override fun onCompletion() {
      }
    })
    // Only a full loss or a transient loss of audio focus pauses playback, and regaining focus
    // resumes it. Other focus changes, such as a transient loss that allows ducking, match no
    // branch and leave playback as it is.
    videoView.setOnAudioFocusChangeListener { mediaPlayer, focusChange ->
      when (focusChange) {
        AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
          //失去音频焦点暂停播放
          if (mediaPlayer.isPlaying) {
            mediaPlayer.pause(false, false)
          }
        }
        AudioManager.AUDIOFOCUS_GAIN -> {
          //得到音频焦点继续播放
          if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
          }
        }
      }
    }
    // The timeout callback only shows a toast; it does not retry or change playback.
    videoView.setOnVideoTimeoutListener { mp, time ->
      ToastUtils.showShort(R.string.player_load_buffer_timeout)
    }
    // Status codes below 60 show a toast that includes the code, and all others are only logged.
    videoView.setOnVideoStatusListener { status ->
      when (status < 60) {
        true -> ToastUtils.showShort(R.string.player_status_error, status)
        false -> LogUtil.e(TAG, "状态正常 $status")
      }
    }
    // Errors from the player itself show the error view with the SDK's tip text and code.
    videoView.setOnVideoPlayerErrorListener { tipsZhCn, message, code ->
      LogUtil.e(TAG, "播放器出错")
      errorView.show(tipsZhCn, code)
    }
    // Returning true reports the error as handled once the error view shows it.
    videoView.setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 { error ->
      LogUtil.e(TAG, "视频非播放器内部错误")
      errorView.show(error, videoView)
      return@IPolyvOnVideoPlayErrorListener2 true
    })
    // The advert image goes to the advert layer; clicking that layer starts the video (see the
    // advert click listener set at the end of onCreate).
    videoView.setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 {
      LogUtil.e(TAG, "广告弹出----$it")
      auxiliary.showAuxiliaryImage(it)
    })
    // Each countdown tick updates the advert layer, and the end of the countdown hides it.
    videoView.setOnAdvertisementCountDownListener(object : IPolyvOnAdvertisementCountDownListener {
      override fun onCountDown(seconds: Int) {
        LogUtil.e(TAG, "广告倒计时 $seconds")
        auxiliary.showCountDown(seconds)
      }

      override fun onEnd() {
        LogUtil.e(TAG, "广告倒计时结束")
        auxiliary.hide()
      }
    })
    // Video adverts show on the advert layer, and a click passes the advert to
    // PlayerUtils.openAdvertisement.
    videoView.setOnAdvertisementEventListener(object : IPolyvOnAdvertisementEventListener2 {
      override fun onShow(polyvADMatterVO: PolyvADMatterVO) {
        LogUtil.e(TAG, "视频广告开始播放----$polyvADMatterVO")
        auxiliary.showAuxiliaryVideo()
      }

      override fun onClick(polyvADMatterVO: PolyvADMatterVO) {
        PlayerUtils.openAdvertisement(context, polyvADMatterVO)
      }
    })
    // Teaser images also go to the advert layer.
    videoView.setOnTeaserOutListener {
      LogUtil.e(TAG, "片头广告弹出----")
      auxiliary.showAuxiliaryImage(it)
    }
    // Each teaser countdown callback hides the advert layer.
    videoView.setOnTeaserCountDownListener {
      LogUtil.e(TAG, "片头广告片头倒计时----")
      auxiliary.hide()
    }
    videoView.setOnPPTStatusListener { vid, hasPPT, pptInfo ->
      LogUtil.e(TAG, "PPT 状态监听---->> vid:$vid hasPPT:$hasPPT pptInfo:$pptInfo")
      // When PPT is disabled on the video view, every consumer is told there is no PPT, whatever
      // the SDK reported. The layout may still be null here, and then only the controller, list
      // and error views get the update.
      val hasPPTLocal: Boolean
      val pptInfoLocal: PolyvPptInfo?
      when (videoView.isPPTEnabled) {
        true -> {
          hasPPTLocal = hasPPT
          pptInfoLocal = pptInfo
        }
        false -> {
          hasPPTLocal = false
          pptInfoLocal = null
        }
      }
      controllerView.displayPPTButton(hasPPTLocal)
      mWdPPTLayout?.setPPTCallback(vid, hasPPTLocal, pptInfoLocal)
      pptListView.setPPTCallback(videoView, hasPPTLocal, pptInfoLocal)
      pptErrorView.setPPTCallback(videoView, hasPPTLocal, pptInfoLocal)
    }
    // Each subtitle batch replaces what the captions view displays.
    videoView.setOnVideoSRTListener(object : IPolyvOnVideoSRTListener {
      override fun onVideoSRT(subTitleItems: MutableList<PolyvSRTItemVO>) {
        super.onVideoSRT(subTitleItems)
        captionsView.display(subTitleItems)
      }
    })
    // When the controller is locked the gesture is ignored. When a list is open the gesture only
    // closes it, and only on a callback where moveY is true. Otherwise each callback raises
    // brightness by 2, capped at 100; for example, 99 becomes 101 and is clamped to 100.
    videoView.setOnGestureLeftUpListener { moveX, moveY ->
      val brightness = videoView.getBrightness(context as? Activity)
      LogUtil.e(TAG, "手势左向上: $moveX $moveY brightness:$brightness")
      if (controllerView.isLocked) return@setOnGestureLeftUpListener
      if (speedAndQualityUiIsShow()) {
        if (moveY) {
          dismissSpeedAndQualityUi()
        }
        return@setOnGestureLeftUpListener
      }
      var mCurBrightness = brightness + 2
      mCurBrightness = if (mCurBrightness > 100) 100 else mCurBrightness
      videoView.setBrightness(context as? Activity, mCurBrightness)
      lightVolumeView.setViewLight(mCurBrightness, moveY)
    }
    // Mirrors the upward handler: each callback lowers brightness by 2 with a floor of 0, so 1
    // becomes -1 and is clamped to 0.
    videoView.setOnGestureLeftDownListener { moveX, moveY ->
      val brightness = videoView.getBrightness(context as? Activity)
      LogUtil.e(TAG, "手势左向下: $moveX $moveY brightness:$brightness")
      if (controllerView.isLocked) return@setOnGestureLeftDownListener
      if (speedAndQualityUiIsShow()) {
        if (moveY) {
          dismissSpeedAndQualityUi()
        }
        return@setOnGestureLeftDownListener
      }
      var mCurBrightness = brightness - 2
      mCurBrightness = if (mCurBrightness < 0) 0 else mCurBrightness
      videoView.setBrightness(context as? Activity, mCurBrightness)
      lightVolumeView.setViewLight(mCurBrightness, moveY)
    }
    // Each callback raises volume by 10 with a ceiling of 100, so 95 becomes 105 and is clamped to
    // 100. Lock and open lists are handled as in the brightness gestures.
    videoView.setOnGestureRightUpListener { moveX, moveY ->
      val volume = videoView.volume
      LogUtil.e(TAG, "手势右向上: $moveX $moveY videoVolume:$volume")
      if (controllerView.isLocked) return@setOnGestureRightUpListener
      if (speedAndQualityUiIsShow()) {
        if (moveY) {
          dismissSpeedAndQualityUi()
        }
        return@setOnGestureRightUpListener
      }
      var mCurVideoVolume = volume + 10
      mCurVideoVolume = if (mCurVideoVolume > 100) 100 else mCurVideoVolume
      videoView.volume = mCurVideoVolume
      lightVolumeView.setViewVolume(mCurVideoVolume, moveY)
    }
    // Each callback lowers volume by 10 with a floor of 0, so 4 becomes -6 and is clamped to 0.
    videoView.setOnGestureRightDownListener { moveX, moveY ->
      val volume = videoView.volume
      LogUtil.e(TAG, "手势右向下: $moveX $moveY videoVolume:$volume")
      if (controllerView.isLocked) return@setOnGestureRightDownListener
      if (speedAndQualityUiIsShow()) {
        if (moveY) {
          dismissSpeedAndQualityUi()
        }
        return@setOnGestureRightDownListener
      }
      var mCurVideoVolume = volume - 10
      mCurVideoVolume = if (mCurVideoVolume < 0) 0 else mCurVideoVolume
      videoView.volume = mCurVideoVolume
      lightVolumeView.setViewVolume(mCurVideoVolume, moveY)
    }
    // Rewind swipe: while moveX is false each callback subtracts position × 1000 from the target,
    // and the seek happens once moveX is true. For example, a target of 30000 with position 5
    // becomes 25000. A target that would reach 0 or below is stored as -1, because 0 would make
    // the next callback re-seed from the current position.
    videoView.setOnGestureSwipeLeftListener(object : IPolyvOnGestureSwipeLeftListener {
      override fun callback(swipeLeft: Boolean, position: Int, moveX: Boolean) {
        super.callback(swipeLeft, position, moveX)
        LogUtil.e(TAG, "手势左滑回调: $swipeLeft $moveX times:$position")
        if (controllerView.isLocked) return
        if (speedAndQualityUiIsShow()) {
          if (moveX) {
            dismissSpeedAndQualityUi()
          }
          return
        }
        if (mFastForwardPosition == 0) mFastForwardPosition = videoView.currentPosition
        when (moveX) {
          true -> {
            mFastForwardPosition = if (mFastForwardPosition < 0) 0 else mFastForwardPosition
            // The controller decides whether a seek to this target is allowed. A completed video
            // is started again after the seek.
            val allowSeek = controllerView.canDragSeek(mFastForwardPosition)
            if (allowSeek) {
              videoView.seekTo(mFastForwardPosition)
              if (videoView.isCompletedState) {
                videoView.start()
              }
            }
            // Reset to 0 so the next swipe re-seeds from the current position; the progress tip
            // then receives 0 with moveX true.
            mFastForwardPosition = 0
          }
          false -> {
            mFastForwardPosition -= position * 1000
            mFastForwardPosition = if (mFastForwardPosition <= 0) -1 else mFastForwardPosition
          }
        }
        progressTipView.setViewProgress(mFastForwardPosition.toLong(), videoView.duration.toLong(), moveX)
      }
    })
    // Forward swipe: each callback adds position × 1000 and clamps to the duration. For example,
    // with a duration of 60000, a target of 58000 and position 5 give 63000, which becomes 60000.
    // When moveX is true the target is clamped again, checked with canDragSeek and sought.
    videoView.setOnGestureSwipeRightListener(object : IPolyvOnGestureSwipeRightListener {
      override fun callback(swipeRight: Boolean, position: Int, moveX: Boolean) {
        super.callback(swipeRight, position, moveX)
        LogUtil.e(TAG, "手势右滑回调: $swipeRight $moveX times:$position")
        if (controllerView.isLocked) return
        if (speedAndQualityUiIsShow()) {
          if (moveX) {
            dismissSpeedAndQualityUi()
          }
          return
        }
        if (mFastForwardPosition == 0) {
          mFastForwardPosition = videoView.currentPosition
        }
        when (moveX) {
          true -> {}
          false -> {
            mFastForwardPosition += position * 1000
            mFastForwardPosition = if (mFastForwardPosition > videoView.duration) videoView.duration else mFastForwardPosition
          }
        }
        if (moveX) {
          mFastForwardPosition = if (mFastForwardPosition > videoView.duration) videoView.duration else mFastForwardPosition
          val allowSeek = controllerView.canDragSeek(mFastForwardPosition)
          if (allowSeek) {
            // A completed video only seeks and restarts when the target is not the very end. A
            // swipe on a finished video that lands on the duration therefore does nothing.
            if (!videoView.isCompletedState) {
              videoView.seekTo(mFastForwardPosition)
            } else if (videoView.isCompletedState && mFastForwardPosition != videoView.duration) {
              videoView.seekTo(mFastForwardPosition)
              videoView.start()
            }
          }
          // The shared target is cleared so both swipe directions start fresh next time.
          mFastForwardPosition = 0
        }
        progressTipView.setViewProgress(mFastForwardPosition.toLong(), videoView.duration.toLong(), moveX)
      }
    })
    // Taps count only while the video is in a playback state or ended through an exception. A tap
    // that closes any open list is consumed; otherwise it toggles the controller. Unlike the other
    // gestures, this one does not check the lock.
    videoView.setOnGestureClickListener { width, height ->
      LogUtil.e(TAG, "触发 setOnGestureClickListener")
      if (videoView.isInPlaybackState || videoView.isExceptionCompleted) {
        if (dismissSpeedAndQualityUi()) {
          //speed、quality 显示时 点击只隐藏 speed、quality
          return@setOnGestureClickListener
        }

        LogUtil.e(TAG, " setOnGestureClickListener 隐藏播放器 Controller View")
        //首次进入时 Controller View 隐藏
        //需要用户点击外部区域时显示 Controller View
        when (controllerView.isShowing) {
          true -> controllerView.hide()
          false -> controllerView.show()
        }
      }
    }
    // A double tap hands the current playing state to the controller, which decides whether to
    // pause or play. It is ignored while locked and only closes lists when any are open.
    videoView.setOnGestureDoubleClickListener {
      if ((videoView.isInPlaybackState || videoView.isExceptionCompleted) && !controllerView.isLocked) {
        if (dismissSpeedAndQualityUi()) {
          //speed、quality 显示时 双击只隐藏 speed、quality
          return@setOnGestureDoubleClickListener
        }
        controllerView.setPlayerPauseOrPlay(videoView.isPlaying)
      }
    }
    videoView.setOnGestureLongTouchListener { _, start, end ->
      LogUtil.e(TAG, "手势长按回调: $start $end")
      if (controllerView.isLocked) return@setOnGestureLongTouchListener
      if (dismissSpeedAndQualityUi()) {
        // speed、quality 显示时 长按只隐藏 speed、quality
        return@setOnGestureLongTouchListener
      }
      //手势长按触发 3.0x 倍速播放，松开后恢复原速度
      when (start) {
        true -> {
          // The speed before the long press is kept in the speed tip's tag, so the release branch
          // can restore it. Playback switches to 3.0 only if the video is playing.
          speedTipView.tag = videoView.speed
          when (videoView.isPlaying && !controllerView.isLocked) {
            true -> {
              videoView.speed = 3.0f
              controllerView.hide()
              speedTipView.show()
            }
            false -> {}
          }
        }
        false -> {
          (speedTipView.tag as? Float)?.let { videoView.speed = it }
          // Clearing the tag keeps a later release from restoring a stale speed.
          speedTipView.tag = null
          speedTipView.hide()
        }
      }
    }
    // Clicking the advert layer resumes playback.
    auxiliary.setVideoAuxiliaryClickListener { videoView.start() }
    // The remaining setup runs after the listeners above, and each part wires one overlay to the
    // video view or the controller.
    initVideoPlayerController()
    initVideoPPT(videoView)
    setVideoRouteListener(videoView)
    setVideoSpeedListener(videoView)
    setVideoQualityListener(videoView)
    setVideoRatioListener(videoView)
  }

  /**
   * Opening the speed, quality or ratio list always hides the controller first, so a list is never
   * shown over it.
   */
  private fun initVideoPlayerController() {
    (parent as? ViewGroup)?.apply controllerContainer@{
      // The controller is bound only if this view already has a ViewGroup parent when onCreate
      // runs; if onCreate runs during construction, the parent is still null and binding is
      // skipped.
      controllerView.bindVideoParent(this)
    }
    // The finish button closes the controller's Activity if its context is one.
    controllerView.setVideoFinishClickListener {
      (controllerView.context as? Activity)?.finish()
    }
    controllerView.setVideoSpeedClickListener {
      LogUtil.e(TAG, "触发setVideoSpeedDisplayListener")
      controllerView.hide()
      speedListView.show()
    }
    controllerView.setVideoQualityClickListener {
      //触发点击，隐藏 Controller View
      controllerView.hide()
      qualityListView.show()
    }
    controllerView.setVideoRatioDisplayListener {
      //触发点击，隐藏 Controller View
      controllerView.hide()
      ratioListView.show()
    }
    // Progress changes from the controller are mirrored on the centre progress tip.
    controllerView.setVideoProgressChangeListener { currentPos, duration, fromUser ->
      progressTipView.setViewProgress(currentPos, duration, fromUser)
    }
    // The storage dialog's positive answer opens the app settings through the STORAGE branch of
    // initVideoDialog.
    controllerView.setVideoStoreDeniedListener {
      dialogView.showStorageView()
    }
  }

  /**
   * The PPT error view downloads PPT data and reports to the list, the layout and the parent view.
   * The layout itself is attached to the window in a posted task, which needs the context to be an
   * Activity; the hard cast throws otherwise.
   */
  private fun initVideoPPT(videoView: PolyvVideoView) {
    pptListView.bindPPTErrorLayout(pptErrorView)
    pptErrorView.setVideoPPTDownloadListener(object : VideoPPTDownloadListener {
      override fun onProgress(progress: Int) {
        mWdPPTParentView?.setLoadingProgress(progress)
      }

      override fun onSuccess(vid: String?, pptInfoList: PolyvPptInfo) {
        mWdPPTLayout?.setPPTCallback(vid, true, pptInfoList)
        pptListView.setPPTCallback(videoView, true, pptInfoList)
        pptErrorView.setPPTCallback(videoView, true, pptInfoList)
      }

      // On failure only the list is updated, with PPT still marked present but no info.
      override fun onFail(vid: String?, tips: String, reason: Int) {
        pptListView.setPPTCallback(videoView, true, null)
      }
    })
    // The posted task runs after onCreate returns, so the PPT callbacks and download results that
    // arrive earlier find mWdPPTLayout null and skip it.
    videoView.post {
      mWdPPTLayout = WdPPTLayout.addPPTLayoutInWindow(context as Activity)?.apply {
        controllerView.bindPPTLayout(this, pptListView)
        val parentView = WdPPTParentView(this@WdPlayerView.context)
        addView(parentView)
        bindView(videoView, parentView)
        mWdPPTParentView = parentView
      }
    }
  }

  /**
   * The error view is hidden before the route change so the retry screen does not stay over the
   * new route.
   */
  private fun setVideoRouteListener(videoView: PolyvVideoView) {
    routeListView.setVideoRouteChangeListener {
      errorView.hide()
      videoView.changeRoute(it)
    }
  }

  /**
   * A null speed, or a video not in a playback state, leaves both the list and the controller
   * unchanged.
   */
  private fun setVideoSpeedListener(videoView: PolyvVideoView) {
    speedListView.setVideoSpeedChangeListener { speedView, speedType ->
      LogUtil.e(TAG, "触发setVideoSpeedActionListener")
      if (speedType == null) return@setVideoSpeedChangeListener
      if (!videoView.isInPlaybackState) return@setVideoSpeedChangeListener
      LogUtil.e(TAG, "setVideoSpeedActionListener--->>设置 controller 速度")
      speedView.updateSpeed(speedType)
      controllerView.setSpeed(speedType)
    }
  }

  /**
   * The quality list and controller change only while the video is in a playback state.
   */
  private fun setVideoQualityListener(videoView: PolyvVideoView) {
    qualityListView.setVideoQualityChangeListener { qualityView, bitrate ->
      if (!videoView.isInPlaybackState) return@setVideoQualityChangeListener
      qualityView.updateQuality(bitrate)
      controllerView.setQuality(bitrate)
    }
  }

  /**
   * The ratio list and controller change only while the video is in a playback state.
   */
  private fun setVideoRatioListener(videoView: PolyvVideoView) {
    ratioListView.setVideoRatioChangeListener { ratioView, ratio ->
      if (!videoView.isInPlaybackState) return@setVideoRatioChangeListener
      ratioView.updateRatio(ratio)
      controllerView.setRatio(ratio)
    }
  }

  /**
   * Despite its name this also counts the ratio list, so the gestures treat all three lists alike.
   */
  private fun speedAndQualityUiIsShow() = speedListView.isShow() || qualityListView.isShow() || ratioListView.isShow()

  /**
   * Every open list is closed, not just the first one found. The return value tells the tap,
   * double-tap and long-press handlers whether to consume the gesture.
   */
  private fun dismissSpeedAndQualityUi(): Boolean {
    var dismissed = false
    if (speedListView.isShow()) {
      LogUtil.e(TAG, " setOnGestureClickListener 隐藏播放器速度 View")
      speedListView.hide()
      dismissed = true
    }
    if (qualityListView.isShow()) {
      LogUtil.e(TAG, " setOnGestureClickListener 隐藏播放器清晰度 View")
      qualityListView.hide()
      dismissed = true
    }
    if (ratioListView.isShow()) {
      LogUtil.e(TAG, " setOnGestureClickListener 隐藏播放器视图比例 View")
      ratioListView.hide()
      dismissed = true
    }
    return dismissed
  }

  /**
   * The video resumes only when onStop reported it was playing. A pause advert still on screen is
   * hidden then.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    if (mVideoIsPlay) {
      videoView.onActivityResume()
      if (auxiliary.isPauseAdvert()) {
        auxiliary.hide()
      }
    }
  }

  /**
   * The stored result decides what the next onResume does.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    mVideoIsPlay = videoView.onActivityStop()
  }

  /**
   * The video is destroyed, the overlays are hidden, the controller is disabled and the PPT window
   * layout is removed. The network listener is unregistered only if it was registered, as it is
   * skipped for local playback.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    videoView.destroy()
    auxiliary.hide()
    controllerView.disable()
    previewView.hide()
    dialogView.hide()
    mWdPPTLayout?.destroy()
    if (NetworkUtils.isRegisteredNetworkStatusChangedListener(mNetworkStatusChangedListener)) {
      NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkStatusChangedListener)
    }
  }

  /**
   * A down touch to the left of the visible PPT list closes the list and consumes the event, so it
   * never reaches the video's gesture handling.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    //如果 touch 事件在 PPT 列表左侧之外，就隐藏 PPT 列表
    when (hideViewOnTouchOutside(ev, pptListView)) {
      true -> return true
      false -> {}
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Only ACTION_DOWN on a visible view is checked. ev.x is in this view's coordinates and pos[0]
   * is in window coordinates, so the two line up when this view's left edge is at window x 0.
   */
  private fun hideViewOnTouchOutside(ev: MotionEvent, view: View): Boolean {
    if (ev.action != MotionEvent.ACTION_DOWN || view.visibility != View.VISIBLE) {
      return false
    }
    val pos = IntArray(2)
    view.getLocationInWindow(pos)
    return if (ev.x < pos[0]) {
      view.visibility = View.GONE
      true
    } else {
      false
    }
  }

  /**
   * Back first closes the PPT list. While the controller is locked, back is consumed so it cannot
   * leave the screen; any other key, or back in neither state, goes to the default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      //如果PPT控制区域显示，就隐藏
      when (pptListView.isShow) {
        true -> {
          pptListView.hide()
          return true
        }
        false -> {}
      }
      //如果已被锁住
      when (controllerView.isLocked) {
        true -> {
          return true
        }
        false -> {}
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  fun showLogo() {
    logoView.visibility = View.VISIBLE
  }

  /**
   * The hook runs from the prepared callback, and only after videoHandleCompensate(true).
   */
  fun setVideoCompensateListener(compensateListener: () -> Unit) {
    mVideoCompensateListener = compensateListener
  }

  /**
   * The listener is handed to the video view, which owns the evaluate button that the completion
   * callback shows.
   */
  fun setVideoEvaluateClickListener(evaluateClickListener: () -> Unit) {
    videoView.setVideoEvaluateClickListener(evaluateClickListener)
  }

  fun videoHandleEvaluate(display: Boolean) {
    mVideoEvaluate = display
  }

  /**
   * This flag takes effect at the next prepared callback, not on the video already playing.
   */
  fun videoHandleCompensate(display: Boolean) {
    mVideoCompensate = display
  }

  /**
   * Properties are initialized in declaration order, so this listener is set only after the init
   * block has run; code that runs during construction must not use it.
   */
  private val mNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
    }

    // Local playback ignores network changes. On Wi-Fi an open network dialog is dismissed and
    // playback resumes if the video is in a playback state. On 2G to 5G, a playing video without
    // mobile permission is paused and the dialog is shown. Disconnects and other network types do
    // nothing.
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
      when (videoView.isLocalPlay()) {
        true -> return
        false -> {}
      }
      when (networkType) {
        NetworkUtils.NetworkType.NETWORK_WIFI -> {
          when (dialogView.isNetworkShow) {
            true -> {
              dialogView.hide()
              if (videoView.isInPlaybackState) {
                videoView.start()
              }
            }
            false -> {}
          }
        }
        NetworkUtils.NetworkType.NETWORK_2G, NetworkUtils.NetworkType.NETWORK_3G, NetworkUtils.NetworkType.NETWORK_4G, NetworkUtils.NetworkType.NETWORK_5G -> {
          when (!mAllowMobile && videoView.isPlaying) {
            true -> {
              // The dialog's answer returns through the NETWORK branch of initVideoDialog, which
              // either resumes the paused video or keeps it paused.
              videoView.pause(true)
              dialogView.showNetworkView()
            }
            false -> {}
          }
        }
        else -> {}
      }
    }
  }
}
