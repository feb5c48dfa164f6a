/*
 * Shows a page counter between previous and next buttons and steps through pages from 1 to
 * maxPageNumber. Each accepted click changes currPageNumber, redraws the counter and arrow styles
 * through setPageNumber, then reports the new page to pageChangeCallback. The owner must set
 * maxPageNumber; while it is 0 the next button does nothing.
 */
package net.talritor.bluetti_cn.ui.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DevicePageNabigationViewBinding
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.setCompoundDrawablesLeft

class DevicePageNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at 1 from init; the arrow styles read this field, not setPageNumber's argument.
     */
    var currPageNumber = 0
    /**
     * Zero means no limit is known yet, and next clicks are ignored until it is set.
     */
    var maxPageNumber = 0
    var pageChangeCallback: PageChangeCallback? = null
    var binding: DevicePageNabigationViewBinding

    interface PageChangeCallback {
        fun pageChang(page: Int)
    }

    init {
        // Inflated without a parent and attached with addView below.
        binding = DevicePageNabigationViewBinding.inflate(LayoutInflater.from(context))
        currPageNumber = 1
        addView(binding.root)
        // maxPageNumber is still 0 here, so next is drawn enabled (1 != 0).
        setPageNumber(currPageNumber)
        binding.pagePrevious.setOnClickListener { v: View? ->
            if (CommonUtils.isFastClicked(250)) return@setOnClickListener
            // Page 1 is the lower bound; no callback fires there.
            if (currPageNumber == 1) return@setOnClickListener
            --currPageNumber
            setPageNumber(currPageNumber)
            if (pageChangeCallback != null) {
                pageChangeCallback!!.pageChang(currPageNumber)
            }
        }
        binding.pageNext.setOnClickListener { v: View? ->
            if (CommonUtils.isFastClicked(250)) return@setOnClickListener
            if (maxPageNumber == 0) return@setOnClickListener
            // Stops at maxPageNumber: with max 3, a click on page 3 does nothing.
            if (currPageNumber < maxPageNumber) {
                ++currPageNumber
                setPageNumber(currPageNumber)

                if (pageChangeCallback != null) {
                    pageChangeCallback!!.pageChang(currPageNumber)
                }
            }
        }
    }

    fun setPageNumber(page: Int) {
        // Pads to two digits: 3 shows "03", 120 shows "120".
        binding.tvCurrentPage.text = String.format("%02d", page)
        previousPageEnable(currPageNumber != 1)
        nextPageEnable(currPageNumber != maxPageNumber)
    }

    /**
     * Only changes the color and icon; clicks are still guarded by the listeners' own checks.
     */
    fun previousPageEnable(isEnable: Boolean) {
        binding.pagePrevious.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnable) R.color.textColorLight else R.color.textColorGray
            )
        )
        binding.pagePrevious.setCompoundDrawablesLeft(if (isEnable) R.mipmap.device_page_previous_enable else R.mipmap.device_page_previous_disable)
    }

    fun nextPageEnable(isEnable: Boolean) {
        binding.pageNext.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnable) R.color.textColorLight else R.color.textColorGray
            )
        )
        binding.pageNext.setCompoundDrawablesLeft(if (isEnable) R.mipmap.device_page_next_enable else R.mipmap.device_page_next_disable)
    }

    /**
     * Same as assigning pageChangeCallback, and replaces any earlier callback.
     */
    fun setCallback(callback: PageChangeCallback) {
        pageChangeCallback = callback
    }
}
