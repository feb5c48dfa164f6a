/*
 * Shows a dialog with a title, a text field and two buttons from a fixed layout. The Builder
 * stores the title, hint and cancel flags, and create() inflates the layout and applies them.
 * Confirm passes the trimmed input to DialogCallBack without closing the dialog, while cancel only
 * dismisses it.
 */
package net.talritor.bluetti_cn.widget

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import net.talritor.bluetti_cn.R

@Suppress("UNUSED")
class CommonEditDialog : AlertDialog {

    /**
     * Receives the dialog so the caller can dismiss it or keep it open, e.g. after rejecting the
     * value.
     */
    interface DialogCallBack {
        fun onCallBack(dialog: CommonEditDialog, value: String)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(private val context: Context, private val callBack: DialogCallBack) {

        private var title: String? = null
        private var inputHint: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var isCancelable = true
        private var isCanceledOnTouchOutside = true

        fun setInputHint(hint: String?): Builder {
            inputHint = hint
            return this
        }

        fun setInputHint(hint: Int): Builder {
            inputHint = context.getText(hint) as String
            return this
        }

        fun setTitle(title: Int): Builder {
            this.title = context.getText(title) as String
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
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

        fun create(): CommonEditDialog {

            val dialog = CommonEditDialog(context, R.style.commonDialogStyle)
            val view = View.inflate(context, R.layout.dialog_edit_common, null)
            val titleView = view.findViewById<TextView>(R.id.tvTitle)
            val inputEdit = view.findViewById<EditText>(R.id.edtValue)
            val positive = view.findViewById<TextView>(R.id.btn_positive)
            val negative = view.findViewById<TextView>(R.id.btn_negative)

            // Set even when null, which leaves the title empty.
            titleView.text = title
            // Hint and button texts replace the layout's own only when non-empty.
            if (!TextUtils.isEmpty(inputHint)) {
                inputEdit.hint = inputHint
            }
            if (!TextUtils.isEmpty(positiveButtonText)) {
                positive.text = positiveButtonText
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                negative.text = negativeButtonText
            }
            positive.setOnClickListener {
                // Input is trimmed before the callback: "  42 " arrives as "42", and blank input
                // arrives as an empty string.
                callBack.onCallBack(dialog, inputEdit.text.trim().toString())
            }
            // Dismisses without calling the callback.
            negative.setOnClickListener { dialog.dismiss() }
            dialog.setView(view)
            // Both flags default to true, so back press and outside taps close the dialog without
            // a callback too.
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            return dialog
        }
    }

}
