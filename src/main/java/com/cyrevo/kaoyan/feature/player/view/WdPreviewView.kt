/*
 * Shows a video's cover picture with a centred play button over it, standing in for the player
 * until playback starts. show makes the view visible and, on an IO coroutine tied to the host's
 * lifecycle, reads the video's metadata by vid. It then loads the first image into the cover,
 * preferring a file already in the download resource folder over the remote address. Pressing play
 * hides the view and then calls the listener given to setVideoActionClickListener, so the listener
 * runs after the preview is gone.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.ClickUtils
import com.easefun.polyvsdk.PolyvSDKUtil
import com.easefun.polyvsdk.sub.auxilliary.LogUtil
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.listener.DEBOUNCING_PLAYER_VALUE
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WdPreviewView(context: Context, attrs: AttributeSet?= null) : PlayerViewGroup(context, attrs) {
    /**
     * Fills the whole view and shows the loading drawable until show loads the video's cover into
     * it.
     */
    private val cover = AppCompatImageView(context).also {
        it.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        it.setImageResource(R.drawable.player_ic_loading)
        addView(it)
    }
    private val play = AppCompatImageButton(context).also {
        it.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        it.background = null
        it.setImageResource(R.drawable.player_ic_preview_play)
        addView(it)
    }
    init {
        // Debounced with DEBOUNCING_PLAYER_VALUE so quick repeated taps fire once; the listener
        // call is null-safe, so a tap before setVideoActionClickListener only hides the view.
        ClickUtils.applySingleDebouncing(play, DEBOUNCING_PLAYER_VALUE){
            hide()
            mVideoActionClickListener?.invoke()
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoMeasure(cover)
        autoMeasure(play)

        // Keeps the size chosen by the superclass; the children are measured only so they can be
        // laid out.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The cover is placed at the top-left corner, while play is positioned by offsets computed
        // against this view.
        cover.layout(0, 0)
        play.apply {
            layout(
                this.toHorizontalCenter(this@WdPreviewView),
                this.toVerticalCenter(this@WdPreviewView)
            )
        }

    }

    fun hide() {
        visibility = View.GONE
        LogUtil.e("WdPreviewView","执行隐藏----->>>${visibility == View.GONE}")
    }
    fun show(vid:String) {
        visibility = View.VISIBLE
        (this.context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO){
          try {
              val video = PolyvSDKUtil.loadVideoJSON2Video(vid)
              if (video != null) {
                  val firstImage = video.firstImage
                  // With no first image the cover keeps whatever drawable it already shows.
                  if (firstImage.isNullOrEmpty()) return@launch
                  val activity = context as? Activity
                  if (!activity.isDestroy) {
                      // Prefer a locally downloaded copy of the cover image over the remote one
                      val fileName = firstImage.substring(if (firstImage.contains("/")) firstImage.lastIndexOf("/") else 0)
                      val result = PolyvDownloadDirUtil.getFileFromExtraResourceDir(vid, fileName)

                      LogUtil.e("WdPreviewView","firstImage:---->>${video.firstImage}")
                      LogUtil.e("WdPreviewView","文件名:---->>${fileName}")
                      LogUtil.e("WdPreviewView","文件地址:---->>${result?.absolutePath}")
                      // A null result means no local copy was found for this vid and name, so the
                      // remote address is loaded instead.
                      if (result == null) {
                          cover.load(video.firstImage) {
                               // Requests the image at the cover's size, once the cover is measured.
                               size(ViewSizeResolver(cover))
                              placeholder(R.drawable.player_ic_loading)
                          }
                      } else {
                          cover.load(result) {
                              size(ViewSizeResolver(cover))
                              placeholder(R.drawable.player_ic_loading)
                          }
                      }
                  }
              }
          }catch (e:Exception){
              e.printStackTrace()
          }
        }
    }

    /**
     * Set through setVideoActionClickListener and called after hide when play is pressed.
     */
    private var mVideoActionClickListener : (()->Unit)? = null

    fun setVideoActionClickListener(clickListener: () -> Unit) {
        mVideoActionClickListener = clickListener
    }
}
