/*
 * Builds a transparent-themed loading dialog in its constructor: the window is 85% of screen width
 * and dimmed behind at 0.2, and its content comes from a DialogBaseLoadingBinding inflated with
 * the window's inflater, which setMessage later uses to set the message text.
 */
package com.cyrevo.kaoyan.common.widget.loading

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.databinding.DialogBaseLoadingBinding

class WDLoadingDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.Wd_Widget_Dialog_Transparent
) : Dialog(context, theme) {

    init {
        initDialog()
    }

    private lateinit var mViewBinding: DialogBaseLoadingBinding

    private fun initDialog() {
        window?.let {
            it.attributes = it.attributes?.also { params ->
                params.width = (ScreenUtils.getScreenWidth() * 0.85F).toInt()
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                params.alpha = 1F
                params.dimAmount = 0F
            }
            it.setDimAmount(0.2F)
            it.setWindowAnimations(android.R.style.Animation_Dialog)
            val viewBinding = DialogBaseLoadingBinding.inflate(it.layoutInflater)
            it.setContentView(viewBinding.root)
            // Assigned only inside window?.let, so with no window the binding stays uninitialized
            // and setMessage would throw.
            mViewBinding = viewBinding
        }
    }

    fun setMessage(message: String) {
        mViewBinding.tvLoadingMessage.text = message
    }

}
