/*
 * Adapts Coil image loading to the picture library's ImageEngine interface. Both big-image
 * loadImage variants delegate to loadBigImage, which enqueues a Coil request with a custom Target.
 * On success, that target shows the drawable in either the SubsamplingScaleImageView or the plain
 * ImageView, depending on the image's dimensions. Grid and GIF loads bind the request straight to
 * the ImageView, with colour resources as placeholder and error images. All requests go through
 * the context's image loader and finish asynchronously.
 */
package com.cyrevo.kaoyan.common.gallery

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.cyrevo.kaoyan.common.R

class CoilEngine : ImageEngine {

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        loadBigImage(context, url, imageView, longImageView, callback)
    }

    /**
     * Passes a null callback, so every loading-indicator call in the target is skipped by the safe
     * calls.
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?
    ) {
        loadBigImage(context, url, imageView, longImageView, null)
    }

    private fun loadBigImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {

        // A custom Target is used instead of target(imageView) so the code can decide which of the
        // two views receives the result.
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                    callback?.onShowLoading()
                }

                // On failure only the loading indicator is hidden; the error drawable is not
                // displayed and both views keep their current visibility.
                override fun onError(error: Drawable?) {
                    callback?.onHideLoading()
                }

                override fun onSuccess(result: Drawable) {
                    callback?.onHideLoading()
                    result.let {
                        // Long images are shown in the subsampling view, others in the plain ImageView
                        val bitmapStatus =
                            MediaUtils.isLongImg(it.intrinsicWidth, it.intrinsicHeight)
                        // The two visibilities are set as opposites so that only one view is
                        // visible for a given result.
                        longImageView?.visibility = if (bitmapStatus) View.VISIBLE else View.GONE
                        imageView.visibility = if (bitmapStatus) View.GONE else View.VISIBLE
                        if (bitmapStatus) {
                            longImageView?.isQuickScaleEnabled = true
                            longImageView?.isQuickScaleEnabled = true
                            longImageView?.isZoomEnabled = true
                            longImageView?.isPanEnabled = true
                            longImageView?.setDoubleTapZoomDuration(100)
                            longImageView?.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView?.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // The drawable is converted to a bitmap because the subsampling view
                            // takes an ImageSource, and the view state is given explicitly rather
                            // than carried over from an earlier image.
                            longImageView?.setImage(
                                ImageSource.bitmap(it.toBitmap()),
                                ImageViewState(0f, PointF(0f, 0f), 0)
                            )
                        } else {
                            imageView.setImageDrawable(result)
                        }
                    }
                }
            })
            .build()
        // enqueue returns immediately, and the target methods run later when Coil delivers the
        // result.
        context.imageLoader.enqueue(request)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        TODO("Not yet implemented")
    }

    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // The loader and builder take imageView.context, not the context parameter.
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    error(R.color.wd_color_999999)
                    placeholder(R.color.wd_color_ABAEC7)
                }
                .build()
        )
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    // Requests a 200 by 200 size so grid thumbnails are decoded smaller than the
                    // full image.
                    size(200, 200)
                    error(R.color.wd_color_999999)
                    placeholder(R.color.wd_color_ABAEC7)
                }.build()
        )
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // A plain load with no placeholder, error image or size, bound directly to the ImageView.
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url).target(imageView).build()
        )
    }
}
