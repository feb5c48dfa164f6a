/*
 * Builds the partner home screen: a collapsing app bar with the partner's name, email and avatar
 * above three tabbed order lists. The tabs and the header fade are wired first, and the partner
 * info that fills the header arrives later through a view model result. The header fade is driven
 * only by the app bar's vertical offset.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.databinding.PartnerHomeActivityV2Binding
import net.talritor.bluetti_cn.ui.partner.data.PartnerOrderGroup
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.partner.fragment.PartnerOrderFragment
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.Jutils
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * 合作伙伴首页
 */
class PartnerHomeActivity : BaseFullActivity() {

    /**
     * Assigned in onCreate before super.onCreate, so it must not be read before that call.
     */
    private lateinit var binding: PartnerHomeActivityV2Binding
    val partnerViewModel by viewModel<PartnerViewModel>()
    /**
     * The global layout listener fires on every layout pass and is never removed, so this flag
     * keeps the offset listener from being added more than once.
     */
    private var headerOffsetListenerAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = PartnerHomeActivityV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        initHeaderAnim()
        binding.btnBack.setOnClickListener { finish() }
        // The order of this list must match tabResId, because the mediator looks up each tab's
        // title by the same position.
        val fragments = arrayListOf(
            PartnerOrderFragment.newInstance(PartnerOrderGroup.TO_TAKE),
            PartnerOrderFragment.newInstance(PartnerOrderGroup.SERVING),
            PartnerOrderFragment.newInstance(PartnerOrderGroup.COMPLETED)
        )
        val tabResId = arrayListOf(
            R.string.partner_tab_new_jobs,
            R.string.partner_tab_my_jobs,
            R.string.partner_accomplished
        )
        binding.viewpager.apply {
            adapter = BaseFragmentAdapter(fragments, this@PartnerHomeActivity)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = getString(tabResId[position])
            // Returning true consumes long presses on the tabs, so their default long-press
            // handling does not run.
            tab.view.setOnLongClickListener { true }
        }.attach()
    }

    override fun initData() {
        super.initData()
        partnerViewModel.partnerInfoQuery().observe(this) { result ->
            if (result is ApiResult.Success) {
                // Results that are not Success, or that carry null data, leave the header as it
                // was.
                val data = result.data ?: return@observe
                binding.apply {
                    tvBarTitle.text = data.businessName
                    tvPartnerName.text = data.businessName
                    tvEmail.text = data.email
                    ivAvatar.bluettiLoadAvatar(partnerViewModel.getSingleImageUrl(data.businessPhotoFiles))
                    // The info row becomes clickable only once partner data has loaded.
                    lyPartnerInfo.setOnClickListener {
                        PartnerApplicationInfoActivity.start(this@PartnerHomeActivity)
                    }
                }
            }
        }
    }

    private fun initHeaderAnim() {
        val statusBarHeight = Jutils.getStatusBarHeight(this)
        binding.lyPartnerInfo.viewTreeObserver.addOnGlobalLayoutListener {
            if (headerOffsetListenerAdded) return@addOnGlobalLayoutListener
            headerOffsetListenerAdded = true
            binding.lyAppBar.addOnOffsetChangedListener { _, verticalOffset ->
                val absVOffset = abs(verticalOffset)
                // Offset where the header counts as fully collapsed. For example, with an app bar
                // of 600, status bar of 60 and toolbar of 150, pad is 360.
                val pad = binding.lyAppBar.height - statusBarHeight - binding.toolBar.height - 30
                when {
                    absVOffset == 0 -> {
                        //完全展开的时候
                        binding.lyPartnerInfo.alpha = 1f
                        binding.tvBarTitle.alpha = 0f
                    }
                    // With the same numbers, an offset of 300 gives the info row (600-300)/600 =
                    // 0.5 alpha, and the title gets the other 0.5.
                    absVOffset in 1..pad -> {
                        binding.lyPartnerInfo.alpha =
                            (binding.lyAppBar.height - absVOffset).toFloat() / binding.lyAppBar.height
                        binding.tvBarTitle.alpha = 1 - binding.lyPartnerInfo.alpha
                    }
                    // An offset of exactly pad is already caught by the range branch above, so
                    // this branch handles only offsets past pad.
                    absVOffset >= pad -> {
                        //完全收起
                        binding.lyPartnerInfo.alpha = 0f
                        binding.tvBarTitle.alpha = 1f
                    }
                }
            }
        }
    }
}
