/*
 * Builds, configures and shows MaterialDialog instances for confirm prompts, custom layouts,
 * bottom sheets, text input and single-choice lists. Each method creates a new MaterialDialog and
 * configures it inside apply. Most methods then show it through also { it.show() }. The two
 * getBottomSheetDialog overloads return it unshown, so the caller must call show(). In the
 * custom-view and bottom-sheet methods, one cancel flag drives cancelable, cancelOnTouchOutside
 * and lifecycle binding together. In showConfirmDialog the flag only controls lifecycle binding,
 * and showInputDialog and showSingleDialog always bind. Any path that binds casts the context to
 * LifecycleOwner, so a plain Context there throws ClassCastException.
 */
package com.cyrevo.kaoyan.common.helper

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.cyrevo.kaoyan.common.R

/**
 * Description:对话框帮助类
 */
object DialogHelper {

    /**
     * 显示弹窗框
     *
     * @param context 上下文绑定，需要是LifecycleOwner
     * @param messageResId 内容
     * @param titleResId 标题
     * @param positiveResId 确定的文字
     * @param negativeResId 取消的文字
     * @param cancel 为true时把弹窗绑定到context的生命周期
     * @param cancelClick 取消按钮点击时候的回调
     * @param click 确定按钮点击时候的回调
     */
    fun showConfirmDialog(
        context: Context,
        @StringRes messageResId: Int,
        @StringRes titleResId: Int? = null,
        @StringRes positiveResId: Int = R.string.wd_confirm,
        @StringRes negativeResId: Int = R.string.wd_cancel,
        cancel: Boolean = true,
        cancelClick: (() -> Unit)? = null,
        click: ((dialog: MaterialDialog) -> Unit)?
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            // The title is set only when a resource id is passed; a null titleResId leaves a
            // dialog with just the message and the two buttons.
            titleResId?.let {
                title(res = it)
            }
            message(res = messageResId)
            // The caller's click runs before dismiss, so it receives the still-open dialog; with
            // click null the button only closes the dialog.
            positiveButton(res = positiveResId) {
                click?.invoke(it)
                it.dismiss()
            }
            // Same order as the positive button, but this callback gets no dialog argument.
            negativeButton(res = negativeResId) {
                cancelClick?.invoke()
                it.dismiss()
            }
            // With cancel false no cast happens, so a non-LifecycleOwner context is accepted. With
            // cancel true the library ties the dialog to that owner and dismisses it when the
            // owner is destroyed.
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }.also { it.show() }
    }

    /**
     * 显示自定义布局的弹窗
     *
     * @param context 上下文
     * @param viewBinding 自定义的布局绑定
     * @param scrollable 窗口内容高度是否允许滚动
     * @param noVerticalPadding 是否去掉垂直方向上的边距
     * @param horizontalPadding 是否去掉水平方向上的边距
     * @param dialogWrapContent 自定义布局是否包裹内容
     * @param cancel 是否允许点击窗口之外的地方或返回键取消弹窗
     * @param handlerUi 有关ui的处理放到这里
     */
    fun <T : ViewBinding> showCustomConfirmDialog(
        context: Context,
        viewBinding: T,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: (viewBinding: T, MaterialDialog) -> Unit
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            // handlerUi runs before customView attaches viewBinding.root, so it works on the
            // binding directly rather than through getCustomView.
            handlerUi(viewBinding, this)
            // One flag gates both back-press and outside-touch dismissal; for example,
            // cancel=false leaves the dialog closable only programmatically, such as from a
            // listener set in handlerUi.
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            customView(
                view = viewBinding.root,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }.also { it.show() }
    }

    /**
     * 显示自定义弹框，是从底部弹出来的弹窗
     *
     * @param cancel 是否可以允许点击之外的区域就取消掉窗口
     */
    fun <T : ViewBinding> showBottomSheetDialog(
        context: Context,
        viewBinding: T,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: (viewBinding: T, MaterialDialog) -> Unit
    ): MaterialDialog {

        // BottomSheet(LayoutMode.WRAP_CONTENT) sizes the sheet to its content; apart from the
        // sheet, the steps match the binding-based showCustomConfirmDialog.
        return MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            handlerUi(viewBinding, this)
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            customView(
                view = viewBinding.root,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }.also { it.show() }
    }

    /**
     * Same setup as the binding-based showBottomSheetDialog, but it returns without show(), so the
     * caller can adjust the dialog further or decide when to display it.
     */
    fun <T : ViewBinding> getBottomSheetDialog(
        context: Context,
        viewBinding: T,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: (viewBinding: T, MaterialDialog) -> Unit
    ): MaterialDialog {

        return MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            handlerUi(viewBinding, this)
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            customView(
                view = viewBinding.root,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }
    }

    /**
     * 创建自定义弹框，是从底部弹出来的弹窗，传入的是布局，不会自动显示
     *
     * @param cancel 是否可以允许点击之外的区域就取消掉窗口
     */
    fun <V : View> getBottomSheetDialog(
        context: Context,
        view: V,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: ((view: V, MaterialDialog)-> Unit)? = null
    ): MaterialDialog {

        return MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            // handlerUi is optional in this overload; passing null skips the pre-attach hook
            // entirely.
            handlerUi?.invoke(view, this)
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            customView(
                view = view,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }
    }

    /**
     * 显示自定义弹窗，传入的是布局
     *
     * @param cancel 是否可以允许点击之外的区域就取消掉窗口
     */
    fun <V : View> showBottomSheetDialog(
        context: Context,
        view: V,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: ((view: V, MaterialDialog) -> Unit)
    ): MaterialDialog {

        // This is the View-based counterpart of the binding overload; here handlerUi is required
        // and still runs before the view is attached.
        return MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            handlerUi(view, this)
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            customView(
                view = view,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }.also { it.show() }
    }

    /**
     * 显示自定义布局的弹窗
     */
    fun showCustomConfirmDialog(
        context: Context,
        @LayoutRes viewRes: Int? = null,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
        cancel: Boolean = true,
        handlerUi: (view: View, MaterialDialog) -> Unit
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            cancelable(cancel)
            cancelOnTouchOutside(cancel)
            // customView inflates viewRes into the dialog, which is why handlerUi runs afterwards
            // with getCustomView() instead of before, as in the binding overload.
            customView(
                viewRes = viewRes,
                scrollable = scrollable,
                noVerticalPadding = noVerticalPadding,
                horizontalPadding = horizontalPadding,
                dialogWrapContent = dialogWrapContent
            )
            handlerUi(this.getCustomView(), this)
            if (cancel) {
                lifecycleOwner(context as LifecycleOwner)
            }
        }.also { it.show() }
    }

    /**
     * 显示输入框弹窗
     *
     * @param context 上下文绑定
     * @param messageResId 未使用
     * @param hintResId 显示为弹窗内容的文字
     * @param positiveResId 确定的文字
     * @param negativeResId 取消的文字
     * @param input 输入框内容回调
     */
    fun showInputDialog(
        context: Context,
        @StringRes messageResId: Int,
        @StringRes hintResId: Int,
        @StringRes positiveResId: Int = R.string.wd_confirm,
        @StringRes negativeResId: Int = R.string.wd_cancel,
        input: ((CharSequence) -> Unit)?
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            message(res = hintResId)
            // These buttons have no listeners of their own; the input callback below is what fires
            // when the positive button is pressed.
            positiveButton(res = positiveResId)
            negativeButton(res = negativeResId)
            // allowEmpty=true keeps the positive button enabled on an empty field, so the callback
            // may receive an empty CharSequence; the dialog is dismissed before the caller's input
            // runs.
            input(allowEmpty = true) { dialog, text ->
                dialog.dismiss()
                input?.invoke(text)
            }
            // Removes the input field's default background colour so it blends into the dialog.
            getInputField().setBackgroundColor(Color.TRANSPARENT)
            // There is no cancel flag here, so the context must always be a LifecycleOwner or this
            // cast throws.
            lifecycleOwner(context as LifecycleOwner)
        }.also { it.show() }
    }


    /**
     * 显示列表选择弹窗框
     *
     * @param context 上下文绑定
     * @param messageResId 内容
     * @param arrayResId 列表
     * @param single 选择回调
     */
    fun showSingleDialog(
        context: Context,
        @StringRes messageResId: Int,
        @ArrayRes arrayResId: Int,
        single: ((index: Int, text: CharSequence) -> Unit)?
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            message(res = messageResId)
            // Tapping an item dismisses the dialog, then passes its zero-based index and text; for
            // example, the second entry of the array yields index 1.
            listItems(res = arrayResId) { dialog, index, text ->
                dialog.dismiss()
                single?.invoke(index, text)
            }
            lifecycleOwner(context as LifecycleOwner)
        }.also { it.show() }
    }

}
