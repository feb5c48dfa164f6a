/*
 * Builds a prompt dialog from a fixed layout with a title, a message and up to two buttons.
 * Builder setters only store values. create() inflates the layout, picks which side holds confirm,
 * hides any title or button whose text is blank, wires the stored listeners to the buttons and
 * hands the view to the dialog. show() then widens the shown window to 80% of the screen width,
 * with the height wrapping the content.
 */
package net.talritor.bluetti_cn.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.getScreenWidth

class CommonAlertDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    override fun show() {
        super.show()
        // Set after super.show() on each show; if getScreenWidth gives 1080, the window becomes
        // 864 wide.
        val dialogWidth = (getScreenWidth(context) * 0.8).toInt()
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    @Suppress("UNUSED")
    class Builder(private val context: Context) {
        private var message: String? = null
        private var title: String? = null
        private var contentView: View? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var positiveButtonClickListener: DialogInterface.OnClickListener? = null
        private var negativeButtonClickListener: DialogInterface.OnClickListener? = null
        private var isCancelable = true
        private var isCanceledOnTouchOutside = true
        /**
         * Used only when a message is set.
         */
        private var messageTextGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        private var confirmOnLeft = false


        fun setMessage(message: String?, gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL): Builder {
            this.message = message
            messageTextGravity = gravity
            return this
        }

        /**
         * Keeps the gravity set earlier, or the centred default.
         */
        fun setMessage(id: Int): Builder {
            message = context.getText(id).toString()
            return this
        }

        fun setTitle(title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContentView(v: View): Builder {
            contentView = v
            return this
        }

        /**
         * Omitting the text shows the R.string.confirm string; if this is never called the text
         * stays null and the button is hidden.
         */
        fun setPositiveButton(
            positiveButtonText: String = context.getString(R.string.confirm), listener: DialogInterface.OnClickListener
        ): Builder {
            this.positiveButtonText = positiveButtonText
            positiveButtonClickListener = listener
            return this
        }

        fun setNegativeButton(
            negativeButtonText: String = context.getString(R.string.cancel), listener: DialogInterface.OnClickListener
        ): Builder {
            this.negativeButtonText = negativeButtonText
            negativeButtonClickListener = listener
            return this
        }

        /**
         * By default the cancel button is on the left and confirm on the right; true swaps them,
         * each keeping its own text colour.
         */
        fun setConfirmOnLeft(confirmOnLeft: Boolean): Builder {
            this.confirmOnLeft = confirmOnLeft
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): Builder {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            return this
        }

        /**
         * Each call builds a new dialog and view from the current fields, so the builder can be
         * reused.
         */
        fun create(): CommonAlertDialog {
            val dialog = CommonAlertDialog(context, R.style.commonDialogStyle)
            val view = View.inflate(context, R.layout.dialog_alert_prompt, null)
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val messageInfo = view.findViewById<TextView>(R.id.tv_message)
            val rightBtn = view.findViewById<TextView>(R.id.btn_positive)
            val leftBtn = view.findViewById<TextView>(R.id.btn_negative)
            // confirmOnLeft only changes which view plays which role; the colour swap below reads
            // the left colours first so neither list is lost.
            val positiveBtn = if (confirmOnLeft) leftBtn else rightBtn
            val negativeBtn = if (confirmOnLeft) rightBtn else leftBtn
            if (confirmOnLeft) {
                val leftColors = leftBtn.textColors
                leftBtn.setTextColor(rightBtn.textColors)
                rightBtn.setTextColor(leftColors)
            }

            // 设置标题
            if (!title.isNullOrBlank()) {
                titleView.text = title
            } else {
                titleView.visibility = View.GONE
            }

            // 设置确定按钮
            if (!positiveButtonText.isNullOrBlank()) {
                positiveBtn.text = positiveButtonText
                // Without a listener the button shows but has no click handler. A click never
                // dismisses the dialog here; the listener gets the dialog and BUTTON_POSITIVE, and
                // the dialog stays open unless the listener dismisses it.
                if (positiveButtonClickListener != null) {
                    positiveBtn.setOnClickListener {
                        positiveButtonClickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                }
            } else {
                positiveBtn.visibility = View.GONE
            }

            // 设置取消按钮
            if (negativeButtonText.isNullOrBlank()) {
                negativeBtn.visibility = View.GONE
            } else {
                negativeBtn.text = negativeButtonText
                // Same as the confirm button, but reported as BUTTON_NEGATIVE.
                if (negativeButtonClickListener != null) {
                    negativeBtn.setOnClickListener {
                        negativeButtonClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                }
            }

            // 设置提示文字
            if (!message.isNullOrBlank()) {
                messageInfo.text = message
                messageInfo.gravity = messageTextGravity
            }
            dialog.setView(view)
            // Both flags default to true, so back press and outside taps close the dialog unless
            // turned off.
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            return dialog
        }
    }
}
