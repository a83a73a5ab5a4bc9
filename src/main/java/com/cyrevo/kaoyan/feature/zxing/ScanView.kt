/*
 * Runs a camera QR scanner on the HMS RemoteView and stacks a finder overlay, a scan-line image, a
 * tip text and a back button over it, adding each child in field order. The view watches the
 * host's lifecycle and forwards each event to RemoteView; on resume it also registers the result
 * callback and starts the scan-line animation. Measuring and layout are done by hand: the scan
 * image is a square centred in the view, and after each layout its bounds go to FinderView. On a
 * non-empty result a sound plays, and 500 ms later the activity finishes with the text under the
 * extra "result".
 */
package com.cyrevo.kaoyan.feature.zxing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan

class ScanView @JvmOverloads constructor(
    private val statusHeight: Int,
    private val backRes: Int,
    private val tipText: String,
    context: Context,
    attrs: AttributeSet? = null
) : LayoutViewGroup(context, attrs), LifecycleEventObserver {

    private val themeColor = Color.parseColor("#5565FF")

    /**
     * The bounding box comes from the display size, not from this view's measured size, so it
     * lines up with the scan image only while this view is as wide and as tall as the display.
     */
    private val remoteView = RemoteView.Builder().run {
        setContext(context as Activity)
        setBoundingBox(context.getScanViewRect())
        setFormat(HmsScan.QRCODE_SCAN_TYPE)
        setContinuouslyScan(false)
        build()
    }.apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Children are added in declaration order, so later ones draw on top: the camera preview
        // is at the bottom and the back button is on top.
        this@ScanView.addView(this)
    }

    private val scan = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            // The layout step does not apply these margins; onMeasure subtracts them to get the
            // side of the square.
            marginStart = 50.dp
            marginEnd = 50.dp
        }
        setImageResource(R.drawable.ic_scan)
        addView(this)
    }

    private val finder = FinderView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setCornerColor(themeColor)
        addView(this)
    }

    private val tip = AppCompatTextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = 30.dp
        }
        text = tipText
        setTextColor(Color.WHITE)
        textSize = 14f
        includeFontPadding = false
        addView(this)
    }

    private val back = AppCompatImageButton(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        layoutParams = LayoutParams(44.dp, 44.dp).apply {
            topMargin = statusHeight
        }
        setImageResource(backRes)
        setBackgroundColor(Color.TRANSPARENT)
        addView(this)
    }

    /**
     * The context must be a LifecycleOwner, and remoteView above also casts it to Activity. A
     * plain Context throws ClassCastException.
     */
    init {
        // 关联生命周期. Added after the views above exist, since an owner that is already created
        // replays ON_CREATE here, which uses remoteView.
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    // 以屏幕中心为准、左右各留 50dp 的正方形扫描区域
    private fun Context.getScanViewRect(): Rect {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        val width = point.x
        val height = point.y
        // 扫码正方形限定区域
        val size = (width - 50.dp * 2)
        val top = (height / 2) - (size / 2)
        return Rect(50.dp, top, width - 50.dp, top + size)
    }

    fun setLeftInvoke(block: () -> Unit) {
        // Each call replaces the earlier click listener, so only the last block runs.
        back.setOnClickListener { block.invoke() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        remoteView.autoMeasure()
        finder.autoMeasure()
        back.autoMeasure()
        // 手动测量就需要手动去除掉边距
        val scanWidth =
            measuredWidth - if (scan.layoutParams is ViewGroup.MarginLayoutParams)
                MarginLayoutParamsCompat.getMarginStart(scan.layoutParams as ViewGroup.MarginLayoutParams) else 0
        val wSpecScan = (
                scanWidth - if (scan.layoutParams is ViewGroup.MarginLayoutParams)
                    MarginLayoutParamsCompat.getMarginEnd(scan.layoutParams as ViewGroup.MarginLayoutParams) else 0
                ).toExactlyMeasureSpec()
        scan.measure(wSpecScan, wSpecScan)
        tip.autoMeasure()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        remoteView.layout(0, 0)
        finder.layout(0, 0)
        scan.layout(
            x = measuredWidth / 2 - scan.measuredWidth / 2,
            y = measuredHeight / 2 - scan.measuredHeight / 2
        )
        tip.layout(
            x = measuredWidth / 2 - tip.measuredWidth / 2,
            y = scan.bottom + (tip.layoutParams as? MarginLayoutParams)?.topMargin.orZero()
        )
        // 把扫描框位置同步给 FinderView
        Log.d("scan_item", "setScanLocation")
        // This runs on every layout pass, so the finder follows the square when the size changes.
        finder.setScanLocation(scan.left, scan.top, scan.right, scan.bottom)
        back.layout(
            x = 0,
            y = (back.layoutParams as? MarginLayoutParams)?.topMargin.orZero()
        )
    }


    /**
     * 生命周期响应
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.d("scan_item", "ON_CREATE")
                // A null bundle is passed, so RemoteView gets no saved state.
                remoteView.onCreate(null)
            }
            Lifecycle.Event.ON_START -> {
                Log.d("scan_item", "ON_START")
                remoteView.onStart()
            }
            Lifecycle.Event.ON_RESUME -> {
                Log.d("scan_item", "ON_RESUME")
                remoteView.onResume()
                // The callback is registered again on each resume, after RemoteView has resumed.
                startScanListener()
                startScanAnimation()
            }
            Lifecycle.Event.ON_PAUSE -> {
                Log.d("scan_item", "ON_PAUSE")
                remoteView.onPause()
                stopScanAnimation()
            }
            Lifecycle.Event.ON_STOP -> {
                remoteView.onStop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                remoteView.onDestroy()
                // Removing the observer stops the destroyed owner's lifecycle from keeping a
                // reference to this view.
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    private fun startScanListener() {
        remoteView.setOnResultCallback {
            // The guard needs a non-null, non-empty array, a non-null first element and a
            // non-empty originalValue; only the first result is used.
            if (it != null && it.isNotEmpty() && it[0] != null && it[0].originalValue.isNotEmpty()) {
                // 结果聚焦效果
                finder.setResultPoint(it[0].borderRect)
                MediaPlayer.create(context, R.raw.qrcode_completed).run {
                    setVolume(1f, 1f)
                    start()
                    // This postDelayed belongs to the view. The 500 ms delay lets the sound play
                    // before the activity closes, and the player is released in the same callback.
                    postDelayed({
                        (context as? Activity)?.run {
                            setResult(Activity.RESULT_OK, Intent().apply {
                                // The returned value is showResult, while the check above tests
                                // originalValue.
                                putExtra("result", it[0].showResult)
                            })
                            finish()
                        }
                        release()
                    }, 500)
                }
            }
        }
    }

    private var scanAnimation: ScaleAnimation? = null

    private fun startScanAnimation() {
        if (scanAnimation == null) {
            // Y scales from 0 to 1 and X stays at 1 around the default top-left pivot, so the
            // image grows downward from its top edge over 2 s and repeats forever.
            scanAnimation = ScaleAnimation(1F, 1F, 0F, 1F)
                .apply {
                    duration = (2000)
                    fillAfter = true
                    repeatCount = Animation.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                }
        }
        scan.visibility = View.VISIBLE
        scan.startAnimation(scanAnimation)
    }

    private fun stopScanAnimation() {
        scanAnimation?.cancel()
        // Setting the field to null makes the next resume build a fresh animation instead of
        // restarting the cancelled one.
        scanAnimation = null
        // The image stays hidden while paused until startScanAnimation shows it again.
        scan.visibility = View.INVISIBLE
        scan.clearAnimation()
    }
}
