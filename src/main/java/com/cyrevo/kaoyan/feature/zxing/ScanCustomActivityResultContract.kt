/*
 * Same contract as ScanActivityResultContract, but it launches CustomScanActivity, passing the
 * image resource under "imageRes" and returning the "result" string only on RESULT_OK.
 */
package com.cyrevo.kaoyan.feature.zxing

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ScanCustomActivityResultContract : ActivityResultContract<Int?, String?>() {
    override fun createIntent(context: Context, input: Int?): Intent = Intent(
        context,
        CustomScanActivity::class.java
    ).apply {
        putExtra("imageRes", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val result = intent?.getStringExtra("result")
        // A non-OK result code and a missing "result" extra both give null, so callers cannot tell
        // them apart.
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result
        } else {
            null
        }
    }
}
