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
     */
    fun showCommonDialog(
        context: Context,
        message: String,
        messageGravity: Int = Gravity.CENTER,
        title: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        showNegativeButton: Boolean = true,
        cancelOnOutside: Boolean = true,
        cancelable: Boolean = true,
        show: Boolean = true,
        negativeMethod: () -> Unit = {},
        positiveMethod: () -> Unit,
    ): CommonAlertDialog {
        val builder = CommonAlertDialog.Builder(context)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(message, messageGravity)
        builder.setPositiveButton(
            if (positiveText.isNullOrEmpty()) context.getString(R.string.confirm) else positiveText
        ) { dialog, _ ->
            dialog.dismiss()
            positiveMethod()
        }
        if (showNegativeButton) {
            builder.setNegativeButton(
                if (negativeText.isNullOrEmpty()) context.getString(R.string.cancel) else negativeText
            ) { dialog, _ ->
                dialog.dismiss()
                negativeMethod()
            }
        }
        builder.setCanceledOnTouchOutside(cancelOnOutside).setCancelable(cancelable)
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

    fun createCommonPopupWindow(
        activity: Activity,
        contentView: View,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        changeBackground: Boolean = true,
        outsideCancel: Boolean = true,
        inputMethodNeed: Boolean = false,
    ) = PopupWindow(contentView, width, height).apply {
        // Focus is tied to outsideCancel, because a focusable popup takes outside touches and back
        // presses to dismiss itself.
        this.isFocusable = outsideCancel
        this.isOutsideTouchable = outsideCancel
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
        this.animationStyle = R.style.AnimationFromBottom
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
        onOptionsSelectListener: OnOptionsSelectListener,
    ) {
        // Builds and shows the picker at once. selectPos is the index in optionsItem selected at
        // first.
        OptionsPickerBuilder(context, onOptionsSelectListener)
            .setTitleText(title)
            .setTitleSize(14)
            .setSubmitText(context.getString(R.string.confirm))
            .setTitleColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
            .setSelectOptions(selectPos).build<T>().apply {
                setPicker(optionsItem)
            }.show()
    }
}
