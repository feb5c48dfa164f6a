package net.talritor.lib_base.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes

fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.toast(msg: CharSequence?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/** For callers that are not a Context themselves (dialogs, bindings); the receiver is not used. */
fun Any.toast(context: Context, msg: CharSequence?) = context.toast(msg)

fun Any.toast(context: Context, @StringRes resId: Int) = context.toast(resId)

fun Context.toastInCenter(@StringRes resId: Int) = toastInCenter(getString(resId))

fun Context.toastInCenter(msg: CharSequence?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

/** dp to px, rounded. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

// JVM names differ from the extension forms, which compile to the same signature.
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun dp2px(view: View, dp: Int): Int = view.context.dp2px(dp.toFloat())

/** px to dp, rounded. */
fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun getClipboardManager(context: Context): ClipboardManager? =
    context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

/** The app's versionName from its package info, "" when it has none. */
fun Context.getVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/** Hides the soft keyboard of the focused view (or of the window when nothing has focus). */
fun Activity.hideKeyboard() {
    KeyBoardUtils.hideKeyboard(currentFocus ?: window.decorView)
}

/** Sets the alpha of this activity's window, e.g. 0.6f to dim it behind a popup and 1f to restore. */
fun Activity.backgroundAlpha(alpha: Float) {
    val lp = window.attributes
    lp.alpha = alpha
    window.attributes = lp
}
