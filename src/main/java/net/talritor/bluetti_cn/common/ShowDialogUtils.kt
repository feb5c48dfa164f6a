package net.talritor.bluetti_cn.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.AppChannel
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.widget.CommonAlertDialog
import net.talritor.lib_base.utils.backgroundAlpha

object ShowDialogUtils {
    /**
     * Returns the dialog even when show is false, so the caller can show it later. A null or empty
     * title is skipped, and empty button texts fall back to the confirm and cancel strings.
     *
     * The screens name the same settings in several ways; every name is accepted and they mean:
     * - context or activity: where the dialog shows (one is needed);
     * - message or textContent: the text; desc, when given, is a second paragraph under it;
     * - messageGravity, gravity or textGravity: the text's gravity; isHorizontalCenter = false
     *   (without a gravity) sets it to start;
     * - positiveText or confirmText, negativeText or cancelText: the button texts;
     * - showNegativeButton, showCancel or isShowCancel = false: no cancel button;
     * - cancelable or isCancelable = false: back and outside touches do not close it;
     * - cancelOnOutside, cancelOnTouchOutside or outsideCancelable = false: outside touches do not
     *   close it;
     * - isCancel = false: the dialog cannot be refused at all: no cancel button, and back and
     *   outside touches do not close it;
     * - isReverseYes = true: the confirm button sits on the left;
     * - positiveMethod (the trailing lambda), onConfirm, onClickPositiveButton, commitFunction,
     *   okCallback, confirmCallback, onConfirmCallback, confirm, callback or listener: run when
     *   confirm is tapped; leftConfirmClick is the same with the confirm button on the left;
     * - negativeMethod, onCancel or onClickNegativeButton: run when cancel is tapped;
     * - close or onClickCancel: run when the dialog is closed through either button, after that
     *   button's own action.
     * Each button closes the dialog before its actions run.
     */
    fun showCommonDialog(
        context: Context? = null,
        message: String? = "",
        messageGravity: Int = Gravity.CENTER,
        title: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        showNegativeButton: Boolean = true,
        cancelOnOutside: Boolean = true,
        cancelable: Boolean = true,
        show: Boolean = true,
        negativeMethod: () -> Unit = {},
        activity: Context? = null,
        textContent: String? = null,
        desc: String? = null,
        gravity: Int? = null,
        textGravity: Int? = null,
        isHorizontalCenter: Boolean = true,
        confirmText: String? = null,
        cancelText: String? = null,
        showCancel: Boolean = true,
        isShowCancel: Boolean = true,
        isCancelable: Boolean = true,
        cancelOnTouchOutside: Boolean = true,
        outsideCancelable: Boolean = true,
        isCancel: Boolean = true,
        isReverseYes: Boolean = false,
        onConfirm: (() -> Unit)? = null,
        onClickPositiveButton: (() -> Unit)? = null,
        commitFunction: (() -> Unit)? = null,
        okCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        onConfirmCallback: (() -> Unit)? = null,
        confirm: (() -> Unit)? = null,
        callback: (() -> Unit)? = null,
        listener: (() -> Unit)? = null,
        leftConfirmClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onClickNegativeButton: (() -> Unit)? = null,
        close: (() -> Unit)? = null,
        onClickCancel: (() -> Unit)? = null,
        positiveMethod: () -> Unit = {},
    ): CommonAlertDialog {
        val ctx = requireNotNull(context ?: activity) { "showCommonDialog needs a context" }
        val text = textContent ?: message.orEmpty()
        val fullText = if (desc.isNullOrEmpty()) text else "$text\n$desc"
        val textGravityValue = gravity ?: textGravity
            ?: if (isHorizontalCenter) messageGravity else Gravity.START or Gravity.CENTER_VERTICAL
        val confirmLabel = positiveText ?: confirmText
        val cancelLabel = negativeText ?: cancelText
        val withCancelButton = showNegativeButton && showCancel && isShowCancel && isCancel
        val canCancel = cancelable && isCancelable && isCancel
        val outsideCloses = cancelOnOutside && cancelOnTouchOutside && outsideCancelable
        val confirmActions = listOfNotNull(
            onConfirm, onClickPositiveButton, commitFunction, okCallback, confirmCallback,
            onConfirmCallback, confirm, callback, listener, leftConfirmClick
        )
        val cancelActions = listOfNotNull(onCancel, onClickNegativeButton)
        val closeActions = listOfNotNull(close, onClickCancel)

        val builder = CommonAlertDialog.Builder(ctx)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(fullText, textGravityValue)
        builder.setPositiveButton(
            if (confirmLabel.isNullOrEmpty()) ctx.getString(R.string.confirm) else confirmLabel
        ) { dialog, _ ->
            dialog.dismiss()
            positiveMethod()
            confirmActions.forEach { it() }
            closeActions.forEach { it() }
        }
        if (withCancelButton) {
            builder.setNegativeButton(
                if (cancelLabel.isNullOrEmpty()) ctx.getString(R.string.cancel) else cancelLabel
            ) { dialog, _ ->
                dialog.dismiss()
                negativeMethod()
                cancelActions.forEach { it() }
                closeActions.forEach { it() }
            }
        }
        builder.setConfirmOnLeft(isReverseYes || leftConfirmClick != null)
        builder.setCanceledOnTouchOutside(outsideCloses && canCancel).setCancelable(canCancel)
        val dialog = builder.create()
        if (show) {
            dialog.show()
        }
        return dialog
    }

    //提示版本更新对话框
    fun showAppUpdateDialog(context: Context, appVersion: AppVersion) {
        val builder = CommonAlertDialog.Builder(context)
            .setTitle("${context.getString(R.string.new_version_found)}: ${appVersion.appVer}")
            .setMessage(appVersion.remark)
            .setPositiveButton(context.getString(R.string.update_now)) { _, _ ->
                if (BluettiUtils.getAppChannel() == AppChannel.GOOGLE) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(AppChannel.GOOGLE.downloadUrl)).apply {
                            // NEW_TASK is needed because context may not be an Activity, and
                            // starting an activity from a non-Activity context requires it.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.absolutePath)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        // A forced update has no later button and cannot be cancelled. The update button never
        // dismisses, so the dialog stays up after the download page opens.
        if (!appVersion.forcedUpdate) {
            builder.setNegativeButton(context.getString(R.string.update_later)) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.setCancelable(!appVersion.forcedUpdate)
            .setCanceledOnTouchOutside(!appVersion.forcedUpdate)
            .create().show()
    }

    /**
     * isTouchable is another name for outsideCancel: false keeps the popup up on outside touches
     * and back presses. isBottom (default) slides it in from the bottom; false uses the platform's
     * popup animation, for popups shown elsewhere.
     */
    fun createCommonPopupWindow(
        activity: Activity,
        contentView: View,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        changeBackground: Boolean = true,
        outsideCancel: Boolean = true,
        inputMethodNeed: Boolean = false,
        isTouchable: Boolean = true,
        isBottom: Boolean = true,
    ) = PopupWindow(contentView, width, height).apply {
        val closesOutside = outsideCancel && isTouchable
        // Focus is tied to outsideCancel, because a focusable popup takes outside touches and back
        // presses to dismiss itself.
        this.isFocusable = closesOutside
        this.isOutsideTouchable = closesOutside
        // A transparent, non-null background is what lets outside touches dismiss the popup on
        // older Android releases.
        this.setBackgroundDrawable(ColorDrawable(0))
        //是否需要软键盘,且根据软键盘实时调整PopupWindow的位置，不会遮挡输入框
        if (inputMethodNeed) {
            this.softInputMode = SOFT_INPUT_ADJUST_PAN
            this.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            // Typing needs focus, so this overrides outsideCancel being false.
            this.isFocusable = true
        }
        if (isBottom) {
            this.animationStyle = R.style.AnimationFromBottom
        }
        if (changeBackground) {
            activity.backgroundAlpha(0.6f)
            // Only this listener restores the dimmed background. Setting another OnDismissListener
            // replaces it and leaves the activity dimmed at 0.6.
            this.setOnDismissListener {
                activity.backgroundAlpha(1f)
            }
        }
    }

    fun <T> createPickerBuilder(
        context: Context,
        optionsItem: List<T>,
        options2Item: List<T>? = null,
        title: String? = null,
        selectPos: Int = 0,
        onOptionsSelect: OnOptionsSelectListener? = null,
        listener: OnOptionsSelectListener? = null,
        onOptionsSelectListener: OnOptionsSelectListener? = null,
    ) {
        // onOptionsSelect and listener are other names for onOptionsSelectListener (which a
        // trailing lambda fills); one of them must be given.
        val selectListener = requireNotNull(onOptionsSelectListener ?: onOptionsSelect ?: listener) {
            "createPickerBuilder needs an OnOptionsSelectListener"
        }
        // Builds and shows the picker at once. selectPos is the index in optionsItem selected at
        // first.
        OptionsPickerBuilder(context, selectListener)
            .setTitleText(title)
            .setTitleSize(14)
            .setSubmitText(context.getString(R.string.confirm))
            .setTitleColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
            .setSelectOptions(selectPos).build<T>().apply {
                // A second list is shown as a second column, the same under every first option.
                setPicker(optionsItem, options2Item?.let { second -> optionsItem.map { second } })
            }.show()
    }
}
