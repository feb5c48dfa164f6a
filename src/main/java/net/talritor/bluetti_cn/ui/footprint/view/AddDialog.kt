/*
 * A full-width dialog that collects one line of text and hands it to the confirm callback after
 * validation. onCreate inflates the layout, sizes the window through dialogParams, then binds the
 * views and routes their taps to onClick. A confirm tap rejects blank input or input holding a
 * comma. Otherwise it passes the trimmed text on without dismissing, so closing after success is
 * up to the callback.
 */
package net.talritor.bluetti_cn.ui.footprint.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.toast

class AddDialog(private val cot: Context, private var confirm: (String) -> Unit) : Dialog(cot, R.style.bottomDialog), View.OnClickListener {

    private lateinit var etContent: EditText
    private lateinit var rlClose: RelativeLayout
    private lateinit var btnConfirm: MaterialButton
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_dialog)
        // Runs after setContentView. Besides sizing the window, it turns off dismissal on outside
        // touch, so only the close area or the back key closes the dialog.
        dialogParams()
        etContent = findViewById(R.id.et_content)
        rlClose = findViewById(R.id.rl_close)
        btnConfirm = findViewById(R.id.btn_confirm)


        rlClose.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    private fun dialogParams() {
        // The dialog has a window once it is being created, which is what the !! relies on when
        // this is called from onCreate.
        val win = window!!;
        val lp = win.attributes;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.decorView.setPadding(0, 0, 0, 0);
        win.attributes = lp
        setCanceledOnTouchOutside(false);
    }

    override fun onClick(view: View) {
        when (view.id) {
            btnConfirm.id -> {
                if (etContent.text.toString().trim().isEmpty()) {
                    toast(cot, cot.getString(R.string.pls_input_car_num))
                    return
                }
                // Both ASCII and full-width commas are rejected
                if (etContent.text.contains(",") || etContent.text.contains("\uff0c")) {
                    toast(cot, cot.getString(R.string.pls_input_car_num))
                    return
                }
                // The dialog stays open here. The callback gets the trimmed text, so "  AB1 "
                // arrives as "AB1".
                confirm(etContent.text.toString().trim())
            }
            // Close only dismisses and never calls the confirm callback.
            rlClose.id -> {
                dismiss()
            }
        }
    }
}
