/*
 * Hosts the after-sale screens as three ViewPager2 pages tied to a TabLayout: one apply page and
 * two order pages that differ only in the ServiceTab stored under EXTRA_TAB in their arguments.
 * The add-device button launches DeviceScanActivity through an activity-result launcher.
 * onActivityResult switches to the processing page when request code 100 returns RESULT_OK.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.AfterSaleListActivityBinding
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity
import net.talritor.bluetti_cn.ui.service.data.ServiceTab
import net.talritor.bluetti_cn.ui.service.fragment.AfterSaleApplyFragment
import net.talritor.bluetti_cn.ui.service.fragment.AfterSaleOrderFragment
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_base.base.BaseFullActivity

class AfterSaleListActivity : BaseFullActivity() {
    private lateinit var binding: AfterSaleListActivityBinding

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the callback reads resultCode and discards it.
     */
    private val startActLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AfterSaleListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddDevice.setOnClickListener {
            startActLauncher.launch(DeviceScanActivity.startIntent(this, 2))
        }
        // List order fixes page positions: 0 apply, 1 processing, 2 finished. tabTitles and the
        // page index in onActivityResult rely on this order.
        val fragments = arrayListOf<Fragment>()
        fragments.add(AfterSaleApplyFragment().apply {
            this.arguments = bundleOf(EXTRA_TAB to ServiceTab.TAB_APPLY)
        })
        fragments.add(AfterSaleOrderFragment().apply {
            this.arguments = bundleOf(EXTRA_TAB to ServiceTab.TAB_PROCESSING)
        })
        fragments.add(AfterSaleOrderFragment().apply {
            this.arguments = bundleOf(EXTRA_TAB to ServiceTab.TAB_FINISHED)
        })
        binding.viewPage2.adapter = BaseFragmentAdapter(fragments, this)
        val tabTitles = arrayListOf(
            R.string.tab_apply_for_after_sale,
            R.string.tab_processing_for_after_sale,
            R.string.after_sale_finished
        )
        // Titles are looked up by page position, so adding a page without adding a title would
        // throw IndexOutOfBoundsException.
        TabLayoutMediator(binding.tabLayout, binding.viewPage2) { tab, position ->
            tab.text = getString(tabTitles[position])
            // Returning true consumes the long press, so the tab runs no default long-press
            // behaviour.
            tab.view.setOnLongClickListener { true }
        }.attach()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Index 1 is the processing page.
            binding.viewPage2.setCurrentItem(1)
        }
    }

    companion object {
        const val EXTRA_TAB = "tab"
    }
}
