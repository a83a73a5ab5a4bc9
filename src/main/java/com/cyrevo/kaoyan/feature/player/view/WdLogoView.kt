/*
 * Draws one logo image in a corner of the player, loaded from a drawable resource or, when the
 * resource id is 0, from a URL through Coil. Callers set gravity, opacity and offsets in the
 * lambda given to show, which re-adds the image if hide removed it and reloads it. Loading is
 * deferred with post. Each measure pass rebuilds the image's margins from the offsets and this
 * view's size, and layout places the image from those margins according to the gravity.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MarginLayoutParamsCompat
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import com.cyrevo.kaoyan.feature.player.R
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

class WdLogoView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {
    private val logo: AppCompatImageView
    var logoGravity: LogoGravity = LogoGravity.RIGHT_TOP
    /**
     * A nonzero id is always used, so logoResUrl is read only after this is set to 0.
     */
    var logoResId = R.drawable.player_ic_logo
    var logoResUrl = ""
    /**
     * Opacity in percent, 0 to 100, mapped to alpha 0 to 1.
     */
    var logoAlpha = 100
    /**
     * Values up to 1 are fractions of this view's width or height, used as margins from the chosen
     * corner.
     */
    var offsetX = 0.08f
    var offsetY = 0.08f
    /**
     * The receiver lambda runs first so the new settings are in place before the image is
     * reloaded; returns this for chaining.
     */
    fun show(func: WdLogoView.() -> Unit): WdLogoView {
        func()
        if (logo.parent == null) {
            addView(logo)
        }
        visibility = View.VISIBLE
        changeLogoView()
        requestLayout()
        return this
    }

    private fun getBitmapSize(sizeListener: (Int, Int) -> Unit) {
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true
        if (logoResId != 0) {
            BitmapFactory.decodeResource(resources, logoResId, options)
            sizeListener(options.outWidth, options.outHeight)
        } else {
            // This branch reports asynchronously, and only if the load succeeds, through
            // LogoSizeTarget.
            val imageLoader = context.imageLoader
            val request = ImageRequest.Builder(context)
                .data(logoResUrl)
                .target(LogoSizeTarget(sizeListener))
                .build()
            imageLoader.enqueue(request)
        }
    }

    fun changeLogoView() {
        // post defers the work, which lets init call this before logo is assigned.
        post {
            logo.also {
                // Sizes the image view to the image's dimensions once they are known.
                getBitmapSize { outWidth, outHeight ->
                    it.layoutParams = LayoutParams(outWidth, outHeight)
                }
                if (logoGravity == LogoGravity.GONE) {
                    it.visibility = View.GONE
                }
                it.alpha = logoAlpha / 100.0f
                if (logoResId != 0) {
                    it.load(logoResId)
                } else {
                    it.load(logoResUrl)
                }
            }
        }
    }

    /**
     * Width and height are this view's size from its last layout, so they are 0 before the first
     * layout and the margins come out 0. Example: width 1000 with offsetX 0.08 gives an 80 px
     * start or end margin. Offsets above 1 fail the outer check and leave that margin unset.
     */
    private fun buildLogoLayoutParams(): ViewGroup.LayoutParams = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also {
        when (logoGravity) {
            LogoGravity.LEFT_TOP -> {
                if (offsetX <= 1) {
                    it.setMarginStart(
                        offsetX
                            .let { x -> if (x <= 1) width * x else x }
                            .toInt()

                    )
                }
                if (offsetY <= 1) {
                    it.topMargin = offsetY
                        .let { y -> if (y <= 1) height * y else y }
                        .toInt()
                }
            }
            LogoGravity.RIGHT_TOP -> {
                if (offsetX <= 1) {
                    it.setMarginEnd(
                        offsetX
                            .let { x -> if (x <= 1) width * x else x }
                            .toInt()
                    )
                }
                if (offsetY <= 1) {
                    it.topMargin = offsetY
                        .let { y -> if (y <= 1) height * y else y }
                        .toInt()
                }
            }
            LogoGravity.LEFT_BOTTOM -> {
                if (offsetX <= 1) {
                    it.setMarginStart(
                        offsetX
                            .let { x -> if (x <= 1) width * x else x }
                            .toInt()
                    )
                }
                if (offsetY <= 1) {
                    it.bottomMargin = offsetY
                        .let { y -> if (y <= 1) height * y else y }
                        .toInt()
                }
            }
            LogoGravity.RIGHT_BOTTOM -> {
                if (offsetX <= 1) {
                    it.setMarginEnd(
                        offsetX
                            .let { x -> if (x <= 1) width * x else x }
                            .toInt()
                    )
                }
                if (offsetY <= 1) {
                    it.bottomMargin = offsetY
                        .let { y -> if (y <= 1) height * y else y }
                        .toInt()
                }
            }
            else -> {}
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the image's layout params on every pass, so the margins follow the current size
        // and gravity.
        logo.layoutParams = buildLogoLayoutParams()
        logo.autoMeasure()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }


    fun hide() {
        // Removing the image is why show checks its parent before adding it back.
        removeAllViews()
        visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Left gravities pass the start margin, right gravities pass the end margin with true as
        // an extra argument. Top gravities use the top margin as the vertical value, bottom
        // gravities use measuredHeight minus the bottom margin.
        if (logoGravity == LogoGravity.LEFT_TOP) {
            logo.layout(
                logo.getLayoutParamsAs<MarginLayoutParams>()?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                logo.getLayoutParamsAs<MarginLayoutParams>()?.topMargin ?: 0
            )
        } else if (logoGravity == LogoGravity.RIGHT_TOP) {
            logo.layout(
                logo.getLayoutParamsAs<MarginLayoutParams>()?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
                logo.getLayoutParamsAs<MarginLayoutParams>()?.topMargin ?: 0,
                true
            )
        } else if (logoGravity == LogoGravity.LEFT_BOTTOM) {
            logo.layout(
                logo.getLayoutParamsAs<MarginLayoutParams>()?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                measuredHeight - (logo.getLayoutParamsAs<MarginLayoutParams>()?.bottomMargin ?: 0)
            )
        } else if (logoGravity == LogoGravity.RIGHT_BOTTOM) {
            logo.layout(
                logo.getLayoutParamsAs<MarginLayoutParams>()?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
                measuredHeight - (logo.getLayoutParamsAs<MarginLayoutParams>()?.bottomMargin ?: 0),
                true
            )
        }
    }

    init {
        // also runs before logo is assigned; changeLogoView posts its work, so logo is set by the
        // time that work runs.
        logo = AppCompatImageView(context).also {
            changeLogoView()
        }
        addView(logo)
    }

    enum class LogoGravity {
        /**
         * Matches no layout branch, so the image is hidden and gets neither margins nor a
         * position.
         */
        GONE,
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
    }


}
