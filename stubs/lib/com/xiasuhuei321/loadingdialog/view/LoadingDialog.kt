// Stand-in for LoadingDialog (library not served): only the calls this app makes. A small dialog
// with a progress spinner and a text, built in code.
package com.xiasuhuei321.loadingdialog.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A loading indicator. The setters return the dialog so they can be chained; [show] and [close]
 * may be called from any thread.
 */
class LoadingDialog(context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val closeRunnable = Runnable { close() }
    private var showTimeMs = 0L

    /** The text under the spinner; hidden while empty. */
    val textView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private val dialog: Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            minimumWidth = (110 * density).toInt()
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0x22, 0x22, 0x22))
                cornerRadius = 10 * density
            }
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(textView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (12 * density).toInt() })
        }
        setContentView(content)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setLoadingText(text: String?): LoadingDialog {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /** true: the back key does not close the dialog; false: back closes it. */
    fun setInterceptBack(intercept: Boolean): LoadingDialog {
        dialog.setCancelable(!intercept)
        return this
    }

    /** When above 0, each [show] closes the dialog by itself after [timeMs] milliseconds. */
    fun setShowTime(timeMs: Long): LoadingDialog {
        showTimeMs = timeMs
        return this
    }

    fun show() {
        runOnMain {
            mainHandler.removeCallbacks(closeRunnable)
            if (!dialog.isShowing) dialog.show()
            if (showTimeMs > 0) mainHandler.postDelayed(closeRunnable, showTimeMs)
        }
    }

    /** Closes the dialog if it is showing. */
    fun close() {
        runOnMain {
            mainHandler.removeCallbacks(closeRunnable)
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
