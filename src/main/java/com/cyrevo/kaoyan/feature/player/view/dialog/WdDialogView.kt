/*
 * Hosts the continue, network and storage prompts, all centred in one overlay. Each showXView call
 * makes the overlay visible and leaves exactly its own panel visible, with the other two set to
 * GONE. setVideoDialogCallback hands the same listener to all three panels, so the listener tells
 * the sources apart by the DialogType it receives; WdContinueView, for example, passes
 * DialogType.CONTINUE.
 */
package com.cyrevo.kaoyan.feature.player.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.cyrevo.kaoyan.feature.player.listener.DialogType
import com.cyrevo.kaoyan.feature.player.view.base.PlayerViewGroup

@SuppressLint("ViewConstructor")
class WdDialogView constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerViewGroup(context, attrs) {

    private val mContinueView = WdContinueView(context).apply {
        layoutParams = LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        )

        visibility = View.GONE
        this@WdDialogView.addView(this)
    }

    private val mNetworkView = WdNetworkView(context).apply {
        layoutParams = LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        )

        visibility = View.GONE
        this@WdDialogView.addView(this)
    }

    private val mStorageView = WdStorageView(context).apply {
        layoutParams = LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT
        )

        visibility = View.GONE
        this@WdDialogView.addView(this)
    }

    init {
        // Clickable, so the overlay consumes touches while visible and they don't reach the player
        // views beneath it.
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the size super computed; each panel is then measured separately.
        setMeasuredDimension(measuredWidth, measuredHeight)

        mContinueView.autoMeasure()
        mNetworkView.autoMeasure()
        mStorageView.autoMeasure()
    }

    /**
     * 设置弹窗事件回调
     */
    fun setVideoDialogCallback(clickListener: (Boolean, type: DialogType) -> Unit) {
        mContinueView.setVideoDialogClickListener(clickListener)
        mNetworkView.setVideoDialogClickListener(clickListener)
        mStorageView.setVideoDialogClickListener(clickListener)
    }

    /**
     * All three panels are laid out at the same centred spot whether or not they are visible, so
     * visibility alone decides which one is seen.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layout(
            mContinueView, mContinueView.toHorizontalCenter(this), mContinueView.toVerticalCenter(this)
        )

        layout(
            mNetworkView, mNetworkView.toHorizontalCenter(this), mNetworkView.toVerticalCenter(this)
        )

        layout(
            mStorageView, mStorageView.toHorizontalCenter(this), mStorageView.toVerticalCenter(this)
        )
    }

    /**
     * 显示连续播放弹窗
     *
     */
    fun showContinueView() {
        // Makes the overlay itself visible first, since the panel switch below would not be seen
        // while the overlay is hidden.
        show()

        mNetworkView.visibility = View.GONE
        mStorageView.visibility = View.GONE

        mContinueView.visibility = View.VISIBLE
    }

    /**
     * 显示网络弹窗
     *
     */
    fun showNetworkView() {
        show()
        mContinueView.visibility = View.GONE
        mStorageView.visibility = View.GONE
        mNetworkView.visibility = View.VISIBLE
    }

    /**
     * 是否已经显示网络弹窗
     */
    val isNetworkShow: Boolean
        get() = visibility == View.VISIBLE && mNetworkView.visibility == View.VISIBLE

    /**
     * 显示存储弹窗
     *
     */
    fun showStorageView() {
        show()
        mNetworkView.visibility = View.GONE
        mContinueView.visibility = View.GONE
        mStorageView.visibility = View.VISIBLE
    }

    /**
     * Shared by show and hide; GONE rather than INVISIBLE, so the hidden overlay takes no layout
     * space.
     */
    private fun display(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 显示
     *
     */
    fun show() {
        display(true)
    }

    /**
     * 隐藏
     *
     */
    fun hide() {
        // Hides only the overlay, and the last shown panel stays VISIBLE inside it; this is why
        // isNetworkShow checks the overlay's visibility as well as the network panel's.
        display(false)
    }

}
