package net.talritor.lib_base.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import net.talritor.lib_base.utils.Jutils

/**
 * Full-screen base activity: the content is laid out under a transparent status bar (the title
 * bar, HeadTopView, adds the status bar height itself), with dark status bar icons.
 *
 * onCreate runs beforeSetView(), initView() and initData() in this order, right after the
 * framework's onCreate. A subclass that overrides onCreate and sets its view after calling super
 * must therefore not touch that view synchronously from initView/initData; subclasses that need
 * the binding there create it in beforeSetView or before calling super.onCreate.
 */
abstract class BaseFullActivity : AppCompatActivity() {

    /** True between onResume and onPause. */
    private var inForeground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatusBar()
        beforeSetView()
        initView()
        initData()
    }

    /** Runs before initView, e.g. to inflate a binding that initView sets as content. Does nothing by default. */
    open fun beforeSetView() {}

    /** Sets up the views. Does nothing by default. */
    open fun initView() {}

    /** Loads the data shown by the views. Does nothing by default. */
    open fun initData() {}

    /** Whether this activity is resumed, i.e. in front of the user. */
    fun isInForeground(): Boolean = inForeground

    override fun onResume() {
        super.onResume()
        inForeground = true
    }

    override fun onPause() {
        inForeground = false
        super.onPause()
    }

    private fun setTranslucentStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        Jutils.setAndroidNativeLightStatusBar(this, true)
    }
}
