/*
 * Scanner overlay that dims everything outside a scan window, marks the window's corners with four
 * bitmaps and draws a dot where a result was found. It stays invisible until setScanLocation
 * supplies the window edges, then redraws and shows itself. draw paints the shadow, the corners
 * and the dot in that order. All three share one Paint, and each step resets its colour or alpha.
 * setCornerColor recolours the corner bitmaps through changeBitmapColor.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * 自定义扫码（Finder）UI视图
 */
 class FinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :View(context, attrs,defStyleAttr) {

    // 笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 阴影颜色
    private var mShadowColor = Color.parseColor("#96000000")

    // UI 窗口位置和大小
    private var scanWindowLeft = 0
    private var scanWindowTop = 0
    private var scanWindowRight = 0
    private var scanWindowBottom = 0

    // 四个角标
    private var mLeftTopCorner:Bitmap
    private var mRightTopCorner:Bitmap
    private var mLeftBottomCorner:Bitmap
    private var mRightBottomCorner:Bitmap

    // 扫描结果的位置
    private var mPointX = 0
    private var mPointY = 0

    init {
        visibility = View.INVISIBLE
        context.resources.apply {
            mLeftTopCorner = BitmapFactory.decodeResource(this, R.drawable.ic_scan_left_top)
            mRightTopCorner = BitmapFactory.decodeResource(this, R.drawable.ic_scan_right_top)
            mLeftBottomCorner = BitmapFactory.decodeResource(this, R.drawable.ic_scan_left_bottom)
            mRightBottomCorner = BitmapFactory.decodeResource(this, R.drawable.ic_scan_right_bottom)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas?.apply {
            // 绘制阴影遮罩
            drawShadow(this)
            // 绘制四角标志
            drawCorner(this)
            // 绘制扫描结果
            if (mPointX != 0 || mPointY != 0) {
                mPaint.color = Color.parseColor("#5565FF")
                drawCircle(
                    scanWindowLeft.toFloat() + mPointX,
                    scanWindowTop.toFloat() + mPointY,
                    20F,
                    mPaint
                )
            }
        }
    }

    /**
     * 绘制阴影遮罩
     */
    private fun drawShadow(canvas: Canvas) {
        // The top and bottom strips span the full width, while the left and right strips cover
        // only the window's height. The four never overlap, and the window itself stays undimmed.
        mPaint.color = mShadowColor
        // 只需要画四个矩形就可以，这样子可以有一个透明的window供显示扫描信息
        canvas?.run {
            // 上
            drawRect(0F, 0F, width.toFloat(), scanWindowTop.toFloat(), mPaint)
            // 左
            drawRect(0F, scanWindowTop.toFloat(), scanWindowLeft.toFloat(), scanWindowBottom.toFloat(), mPaint)
            // 右
            drawRect(
                scanWindowRight.toFloat(),
                scanWindowTop.toFloat(),
                width.toFloat(),
                scanWindowBottom.toFloat(),
                mPaint
            )
            // 底
            drawRect(0F, scanWindowBottom.toFloat(), width.toFloat(), height.toFloat(), mPaint)
        }
    }

    /**
     * 设置扫描窗口的移动
     */
    fun setScanLocation(left: Int, top: Int, right: Int, bottom: Int) {
        scanWindowLeft = left
        scanWindowTop = top
        scanWindowRight = right
        scanWindowBottom = bottom
        invalidate()
        visibility = View.VISIBLE
    }

    /**
     * 设置角标的颜色
     */
    fun setCornerColor(angleColor: Int) {
        // Each call replaces the bitmaps with new recoloured copies but does not invalidate, so
        // the change shows on the next draw.
        mLeftTopCorner = changeBitmapColor(mLeftTopCorner, angleColor)
        mRightTopCorner = changeBitmapColor(mRightTopCorner, angleColor)
        mLeftBottomCorner = changeBitmapColor(mLeftBottomCorner, angleColor)
        mRightBottomCorner = changeBitmapColor(mRightBottomCorner, angleColor)
    }

    /**
     * 绘制角标
     */
    private fun drawCorner(canvas: Canvas) {
        // The shadow colour leaves the paint semi-transparent, and paint alpha also applies to
        // drawBitmap, so alpha is reset to opaque first.
        mPaint.alpha = 255
        canvas.drawBitmap(mLeftTopCorner,
            scanWindowLeft.toFloat(),
            scanWindowTop.toFloat(),
            mPaint
        )
        // Right-side corners are shifted left by their width and bottom ones up by their height,
        // so each bitmap sits inside the window.
        canvas.drawBitmap(mRightTopCorner,
            scanWindowRight.toFloat() - mRightTopCorner.width,
            scanWindowTop.toFloat(),
            mPaint
        )
        canvas.drawBitmap(mLeftBottomCorner,
            scanWindowLeft.toFloat(),
            scanWindowBottom.toFloat() - mLeftBottomCorner.height,
            mPaint
        )
        canvas.drawBitmap(mRightBottomCorner,
            scanWindowRight.toFloat() - mRightBottomCorner.width,
            scanWindowBottom.toFloat() - mRightBottomCorner.height,
            mPaint
        )
    }

    /**
     * 添加扫描结果到窗口
     */
    fun setResultPoint(borderRect: Rect?) {
        // A null rect keeps the previous point but still triggers a redraw.
        borderRect?.let {
            mPointX = it.centerX()
            mPointY = it.centerY()
        }
        invalidate()
    }

    companion object {
        /**
         * 改变 Bitmap 颜色
         */
        fun changeBitmapColor(bitmap: Bitmap, color: Int): Bitmap {
            // Pixels are read row by row into a flat array, so pixel (x, y) lands at y * width +
            // x. Every non-zero pixel, including partly transparent ones, takes the given colour
            // with that colour's alpha. Only fully transparent 0 pixels are kept. The source
            // bitmap is left unchanged and a new ARGB_8888 bitmap is returned.
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            var p = 0
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val pixel = bitmap.getPixel(x, y)
                    pixels[p++] = if (pixel != 0) {
                        color // 替换颜色
                    } else {
                        pixel
                    }
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
