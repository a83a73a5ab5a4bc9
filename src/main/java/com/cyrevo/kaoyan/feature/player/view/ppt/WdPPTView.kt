/*
 * Shows the slide image that matches the current playback second of a Polyv video, with a grey
 * empty label and a centred progress view stacked over it. setPPTCallback stores the video view
 * and slide info and posts the first load message. The main-thread handler then finds the page for
 * the current second, loads its image with Coil, queues the next two page images, and reposts
 * itself every second. destroy, which setPPTCallback also calls first, removes pending messages
 * and so stops that loop.
 */
package com.cyrevo.kaoyan.feature.player.view.ppt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.drawToBitmap
import coil.imageLoader
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.OriginalSize
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.po.ppt.PolyvPptPageInfo
import com.easefun.polyvsdk.video.PolyvVideoView
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.WdCircleProgressView
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdPPTView(context: Context, attrs: AttributeSet? = null) : PlayerViewGroup(context, attrs) {
    companion object {
        private const val LOAD_PPT_IMAGE = 1
        private const val PRELOADING_COUNT = 2
    }

    private var mVideoView: PolyvVideoView? = null
    private var mPPTInfo: PolyvPptInfo? = null
    private var mCurrentVid: String? = null
    private var mCurrentImage: String? = null
    private val pptView = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
        addView(this)
    }
    private val empty = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textSize = 16f
        includeFontPadding = false
        setTextColor(Color.GRAY)
        visibility = View.GONE
        setText(R.string.player_load_ppt_empty)
        addView(this)
    }
    private val loading = WdCircleProgressView(context)
        .apply {
            layoutParams = LayoutParams(42.dp, 42.dp)
            visibility = View.GONE
            addView(this)
        }
    /**
     * Runs on the main looper, so the view updates and Coil loads here happen on the UI thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == LOAD_PPT_IMAGE) {
                var currentPPT: PolyvPptPageInfo? = null
                mVideoView?.apply {
                    mPPTInfo?.apply {
                        // Playback position is divided by 1000 into whole seconds to compare with
                        // each page's sec, and a negative position is clamped to 0.
                        currentPPT = findClosestPPT((currentPosition / 1000).coerceAtLeast(0), pages)
                        currentPPT?.apply {
                            if (img != null && img != mCurrentImage) {
                                pptView.load(img) {
                                    size(OriginalSize)
                                    crossfade(true)
                                    crossfade(500)
                                }
                            }
                            // 预加载
                            repeat(PRELOADING_COUNT) {
                                // Treats the page's index as its list position, so with index 3
                                // the requests cover pages 4 and 5, and positions past the last
                                // page are skipped.
                                val position = index + it + 1
                                if (position < pages.size) {
                                    // Memory caching is disabled so preloaded pages take no memory
                                    // cache space, and the loaded image is not attached to any
                                    // view.
                                    val imageRequest = ImageRequest.Builder(context)
                                        .data(pages[position].img)
                                        .memoryCachePolicy(CachePolicy.DISABLED)
                                        .build()
                                    pptView.context.imageLoader.enqueue(imageRequest)
                                }
                            }
                        }
                    }
                }
                // Reposts even when no video, slide info or page was found, so the one-second
                // polling only stops through removeMessages.
                delayedLoad()
            }
        }
    }

    fun getPPTImage(): Bitmap? {
        if (pptView.drawable == null) return null
        // Non-opaque drawables need ARGB_8888 to keep alpha, while opaque ones use RGB_565 at 2
        // bytes per pixel instead of 4.
        val bitmapConfig = if (pptView.drawable.opacity != PixelFormat.OPAQUE) {
            Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.RGB_565
        }
        return pptView.drawToBitmap(bitmapConfig)
    }

    fun setLoadingProgress(progress: Int) {
        loading.apply {
            visibility = View.VISIBLE
            mCurrent = progress
        }
        empty.visibility = View.GONE
    }

    fun delayedLoad() {
        mHandler.sendEmptyMessageDelayed(LOAD_PPT_IMAGE, 1000L)
    }

    /**
     * Cancels pending loads first. After the first call, a different vid, or hasPPT with null
     * slide info, clears the image and shows the empty label. Without usable slide info it returns
     * with polling stopped; otherwise it hides both overlays and starts the loop at once.
     */
    fun setPPTCallback(videoView: PolyvVideoView, vid: String?, hasPPT: Boolean, ppt: PolyvPptInfo?) {
        destroy()
        if (mCurrentVid != null) {
            if (mCurrentVid != vid || (hasPPT && ppt == null)) {
                pptView.setImageDrawable(null)
                loading.visibility = View.GONE
                empty.visibility = View.VISIBLE
            }
        }
        mCurrentVid = vid
        if (!hasPPT || ppt == null) {
            return
        }
        empty.visibility = View.GONE
        loading.visibility = View.GONE
        mVideoView = videoView
        mPPTInfo = ppt
        mHandler.sendEmptyMessage(LOAD_PPT_IMAGE)
    }

    /**
     * Picks the page whose sec equals position, else the latest page before it, else the first
     * page. Null comes back only for a null or empty list. Example: with pages at 0, 30 and 90 and
     * position 45, the diffs are 45 and 15, so the page at 30 wins. With pages at 20 and 40 and
     * position 10, the page at 20 is returned.
     */
    private fun findClosestPPT(position: Int, pageList: List<PolyvPptPageInfo>?): PolyvPptPageInfo? {
        var minDiff = -1
        var closestPagePPT: PolyvPptPageInfo? = null
        pageList?.apply {
            forEach { pagePPT ->
                if (pagePPT.sec == position) {
                    closestPagePPT = pagePPT
                    // Non-local return leaves the whole function on the first exact match.
                    return closestPagePPT
                }
                // The strict comparison keeps the first of several pages that share the same sec.
                if (pagePPT.sec < position && (minDiff == -1 || position - pagePPT.sec < minDiff)) {
                    minDiff = position - pagePPT.sec
                    closestPagePPT = pagePPT
                }
            }
            if (closestPagePPT == null && this.isNotEmpty()) {
                closestPagePPT = this[0]
            }
        }

        return closestPagePPT
    }

    fun destroy() {
        mHandler.removeMessages(LOAD_PPT_IMAGE)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
        pptView.autoMeasure()
        empty.autoMeasure()
        loading.autoMeasure()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The slide image is placed at the origin, while the empty label and progress view are
        // centred in this view.
        pptView.layout(0, 0)
        empty.layout(empty.toHorizontalCenter(this), empty.toVerticalCenter(this))
        loading.layout(loading.toHorizontalCenter(this), loading.toVerticalCenter(this))
    }
}
