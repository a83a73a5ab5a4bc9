/*
 * Builds a loading dialog in its constructor: a square window 85% of screen width, dimmed behind,
 * with the platform dialog animation and the dialog_wd_loading layout, whose text view setMessage
 * then updates.
 */
package com.cyrevo.kaoyan.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ScreenUtils
import com.github.ybq.android.spinkit.SpinKitView
import com.cyrevo.kaoyan.common.R

class WDLoadingDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.Wd_Widget_Dialog
) : Dialog(context, theme) {

    /**
     * Runs before the lateinit fields below are declared; that works only because lateinit fields
     * have no initializer that could overwrite what initDialog assigns.
     */
    init {
        initDialog()
    }

    private lateinit var mIvLoading: SpinKitView
    private lateinit var mTvMessage: AppCompatTextView

    private fun initDialog() {
        window?.let {
            it.attributes = it.attributes?.also { params ->
                params.width = (ScreenUtils.getScreenWidth() * 0.85F).toInt()
                // Height copies width, so a 1080 px wide screen gives a 918 x 918 window.
                params.height = params.width
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                params.alpha = 1F
                params.dimAmount = 0F
            }
            it.setDimAmount(0.3F)
            it.setWindowAnimations(android.R.style.Animation_Dialog)
            it.setContentView(R.layout.dialog_wd_loading)
        }
        mIvLoading = findViewById<SpinKitView>(R.id.loadingView)!!
        mTvMessage = findViewById<AppCompatTextView>(R.id.tv_loading_message)!!
    }

    fun setMessage(message: String) {
        mTvMessage.text = message
    }

}
