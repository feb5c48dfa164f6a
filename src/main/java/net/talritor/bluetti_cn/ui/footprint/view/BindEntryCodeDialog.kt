/*
 * An alert dialog that asks for an entry code and reports the result through EventCallback.
 * initDialog runs from onCreate: it inflates and binds the layout, wires the activate and back
 * taps, sizes the window, and then sets the content. Activate forwards the raw text together with
 * this dialog, leaving dismissal to the callback. Back dismisses first and then calls onCancel.
 */
package net.talritor.bluetti_cn.ui.footprint.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.google.android.material.button.MaterialButton
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.FootprintDialogBindEntryCodeBinding
import net.talritor.lib_base.utils.getScreenWidth
import net.talritor.lib_base.utils.toast

class BindEntryCodeDialog(context: Context?, themeResId: Int, val callBack: EventCallback) : AlertDialog(context, themeResId) {
    interface EventCallback {
        fun onActivate(code: String, dialog: AlertDialog);
        fun onCancel();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }


    override fun show() {
        super.show()

    }

    private fun initDialog() {
        val rootView = View.inflate(context, R.layout.footprint_dialog_bind_entry_code, null)
        val bind = FootprintDialogBindEntryCodeBinding.bind(rootView)
        rootView.findViewById<MaterialButton>(R.id.btn_activate).setOnClickListener {
            // isBlank rejects empty or whitespace-only input. Accepted text is passed on
            // untrimmed, spaces included.
            if (bind.edtInputCode.text.toString().isBlank()) {
                bind.toast(context, R.string.footprint_bind_entry_code_tips)
                return@setOnClickListener
            }

            this.callBack.onActivate(bind.edtInputCode.text.toString(), this)
        }
        bind.tvBack.setOnClickListener {
            dismiss()
            this.callBack.onCancel()
        }

        val window = window
        if (window != null) {
            val params = window.attributes
            // Takes 85% of the screen width, so a 1080 px screen gives a 918 px wide dialog.
            params.width = (context.getScreenWidth().toFloat() * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            // Lets the soft keyboard show for the input field
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        setContentView(rootView)
        // The back key can still cancel the dialog, and that path does not run the tvBack listener
        // or callBack.onCancel.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
