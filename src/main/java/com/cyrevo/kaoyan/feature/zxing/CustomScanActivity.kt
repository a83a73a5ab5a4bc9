/*
 * Full-screen QR code scanner that returns the decoded text to its caller. onCreate reads an icon
 * resource id from the imageRes extra for the back button and moves that button below the status
 * bar. It then starts the camera with an analyzer limited to QR hints. The first non-null result
 * goes into the result extra with RESULT_OK and finishes the activity, and onDestroy releases the
 * camera scanner.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.camera.view.PreviewView
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer

/**
 * 自定义扫码界面 Activity
 */
class CustomScanActivity : AppCompatActivity(), CameraScan.OnScanResultCallback {

    // 相机扫描器
    private lateinit var mCameraScan: CameraScan

    override fun onCreate(savedInstanceState: Bundle?) {
        val id = intent.getIntExtra("imageRes", 0)
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val statusBarHeight = getStatusBarHeight()
        setContentView(R.layout.activity_scan_custom)
        // 返回按钮
        findViewById<AppCompatImageButton>(R.id.btn_back)!!.apply {
            setImageResource(id)
            setOnClickListener {
                finish()
            }
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = statusBarHeight
            }.let {
                layoutParams = it
            }
        }

        mCameraScan = DefaultCameraScan(this, findViewById<PreviewView>(R.id.previewView)!!)
        mCameraScan.setOnScanResultCallback(this)
            .setVibrate(true)
            .setPlayBeep(true)
            .setNeedAutoZoom(false)
            .setAnalyzer(MultiFormatAnalyzer(DecodeConfig().apply {
                setHints(DecodeFormatManager.QR_CODE_HINTS)
            }))
            .startCamera()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // 设置虚拟导航按钮栏背景色
                navigationBarColor = Color.WHITE
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looks up the platform's status_bar_height dimension by name. The result stays 0
            // below API 23 or when the lookup finds nothing.
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                result = resources.getDimensionPixelSize(resId)
            }
        }
        return result
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // A null result does nothing and leaves the scanner running. Returning true for every
        // result means CameraScan never handles any of them itself.
        result?.run {
            setResult(RESULT_OK, Intent().apply {
                putExtra("result", text)
            })
            finish()
        }
        // 返回 false 交给 CameraScan 种处理事件，true 拦截事件
        return true
    }

    override fun onDestroy() {
        mCameraScan.release()
        super.onDestroy()
    }

}
