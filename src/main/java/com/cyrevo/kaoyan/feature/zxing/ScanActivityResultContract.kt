/*
 * Launches ScanActivity with an optional image resource and yields the scanned text, or null when
 * the scan is cancelled or returns no text.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

/**
 * Title: ScanActivityResultContract
 *
 * Description: 扫二维码
 */

class ScanActivityResultContract : ActivityResultContract<Int?, String?>() {
    override fun createIntent(context: Context, input: Int?): Intent = Intent(
            context,
            ScanActivity::class.java
        ).apply {
            // ScanActivity reads this key with getIntExtra, defaulting to 0.
            putExtra("imageRes", input)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val result = intent?.getStringExtra("result")
        // A RESULT_OK without a "result" extra also gives null.
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result
        } else {
            null
        }
    }
}
