/*
 * Full-screen scan screen that reads the overlay image resource and the tip text from the
 * launching intent. It passes them, with the status bar height, into a ScanView that serves as the
 * whole content, and it finishes when that view's left action fires.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

/**
 * Title: ScanActivity
 *
 * Description: 扫码界面
 */
class ScanActivity : AppCompatActivity() {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        val intResId = intent.getIntExtra("imageRes", 0)
        val tip = intent.getStringExtra("tipText") ?: "放入框内，自动扫描"
        super.onCreate(savedInstanceState)
        // Must run before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val statusBarHeight = getStatusBarHeight()
        val scanView = ScanView(statusBarHeight, intResId, tip, this)
        scanView.setLeftInvoke {
            finish()
        }
        setContentView(scanView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.navigationBarColor = Color.WHITE
        }
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Below M this stays 0, matching the translucent flags that are added only from M onward,
        // so ScanView gets no status bar offset when the bar is not made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val resourceId: Int =
                this.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = this.resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }
}
