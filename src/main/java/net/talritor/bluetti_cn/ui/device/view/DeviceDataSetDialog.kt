/*
 * Numeric-input dialog assembled by a Builder: the builder collects title, hint, unit, starting
 * value, upper bound and cancel flags, then create() inflates the input layout, applies only the
 * values that were set, and wires the buttons. The set button hands the dialog and the trimmed
 * text to a DialogCallBack, which must dismiss the dialog itself; the close button dismisses it
 * directly. show() then sizes the window.
 */
package net.talritor.bluetti_cn.ui.device.view

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceDialogDataSetInputBinding
import net.talritor.bluetti_cn.widget.edittext.MaxNumberFilter
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.getScreenWidth

class DeviceDataSetDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    /**
     * After super.show(), the window is resized to the screen width minus 15dp on each side; on a
     * 1080px screen where 15dp is 45px, that gives a width of 990px, with the height wrapping the
     * content.
     */
    override fun show() {
        super.show()
        val window: Window? = window
        window?.setLayout(
            getScreenWidth(context) - dp2px(
                context,
                15f
            ) * 2, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    class Builder(
        private val context: Context,
        private val callBack: DialogCallBack
    ) {

        private var inputHint: String? = null
        private var title: String? = null
        /**
         * Zero by default, and create() only pre-fills the field when this value is above zero.
         */
        private var oldValue: Int = 0
        /**
         * Upper bound given to MaxNumberFilter; if it is never set, it stays Int.MAX_VALUE.
         */
        private var maxValue: Int = Int.MAX_VALUE
        private var unit: String? = null
        private var isCancelable: Boolean = true
        private var isCanceledOnTouchOutside: Boolean = true

        fun setUnit(units: String): Builder {
            unit = units
            return this
        }

        fun setInputHint(inputHint: String?): Builder {
            this.inputHint = inputHint
            return this
        }

        /**
         * [inputHint] hint文本
         */
        fun setInputHint(inputHintId: Int): Builder {
            this.inputHint = context.getString(inputHintId)
            return this
        }

        fun setTitle(@StringRes title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setOldValue(oldValue: Int): Builder {
            this.oldValue = oldValue
            return this
        }

        fun setMaxValue(maxValue: Int): Builder {
            this.maxValue = maxValue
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
         * Each call makes a new dialog and binding from the current builder state, so calling it
         * twice yields two independent dialogs.
         */
        fun create(): DeviceDataSetDialog {
            val dialog = DeviceDataSetDialog(context, R.style.commonDialogStyle)
            val view = View.inflate(context, R.layout.device_dialog_data_set_input, null)

            var vb = DeviceDialogDataSetInputBinding.bind(view)

            // Title, hint and unit are applied only when non-empty, so null or "" keeps whatever
            // the layout defines.
            if (!TextUtils.isEmpty(title)) {
                vb.tvTitle.text = title
            }
            if (!TextUtils.isEmpty(inputHint)) {
                vb.edtValue.hint = inputHint
            }

            if (!TextUtils.isEmpty(unit)) {
                vb.tvUnit.text = unit
            }
            // Replaces any filters the layout set, leaving the single MaxNumberFilter with bounds
            // 0 and maxValue.
            vb.edtValue.filters = arrayOf<InputFilter>(
                MaxNumberFilter(
                    0,
                    maxValue.toDouble()
                )
            )
            if (oldValue > 0) {
                vb.edtValue.setText(oldValue.toString())
            }
            // The text may be empty; the callback receives it as is, after trimming.
            vb.btnSet.setOnClickListener {
                callBack.onCallBack(dialog, vb.edtValue.text.toString().trim())
            }
            vb.close.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setView(view)
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            return dialog
        }

    }

    interface DialogCallBack {
        fun onCallBack(dialog: DeviceDataSetDialog, value: String)
    }

}
