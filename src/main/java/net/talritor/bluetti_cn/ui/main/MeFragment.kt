/*
 * Builds the account tab. It first shows the user profile saved on the device. On each resume with
 * a connection, it refreshes that profile and the partner review status from the network. Each row
 * tap goes to a screen, a web page, an update check or a cache clear. onViewCreated binds the
 * layout before anything else, because updateCache and initView both write into binding. userInfo
 * and partnerStatusBean hold the latest results, and the partner row reads partnerStatusBean at
 * tap time, so where it leads depends on whether the status request has finished. One click
 * handler serves every row and picks the branch by view id.
 */
package net.talritor.bluetti_cn.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.AppUpdateHelper
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.CacheDataManager
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.databinding.TabFragmentMeBinding
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel
import net.talritor.bluetti_cn.ui.partner.activity.PartnerAgreementActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerApplicationInfoActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerHomeActivity
import net.talritor.bluetti_cn.ui.partner.data.PartnerReviewStatus
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerStatusBean
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.settings.AddressManagerActivity
import net.talritor.bluetti_cn.ui.settings.ContactUsActivity
import net.talritor.bluetti_cn.ui.settings.FaqActivity
import net.talritor.bluetti_cn.ui.settings.UserAccountInfoActivity
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsOrdersActivity
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.NetworkUtil
import net.talritor.lib_base.utils.getVersionName
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeFragment : Fragment(R.layout.tab_fragment_me), View.OnClickListener {

    /**
     * Holds the latest partner review status. It stays null until a query succeeds, and a failed
     * query keeps the previous value.
     */
    private var partnerStatusBean: PartnerStatusBean? = null
    /**
     * Assigned first in onViewCreated, and any access before that throws, so initView and
     * updateCache must run after it.
     */
    private lateinit var binding: TabFragmentMeBinding
    /**
     * Holds the last user shown on screen, set by updateUserInfo whether the data came from local
     * storage or the network.
     */
    private var userInfo: UserInfo? = null
    /**
     * Koin resolves these view models lazily on first access, which happens in onResume or in a
     * click.
     */
    private val userViewModel: UserViewModel by viewModel()
    private val partnerViewModel: PartnerViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TabFragmentMeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // The cache size is computed on the calling thread here, so it reflects the disk state
        // when the view is created.
        updateCache()
        initView()
    }

    /**
     * Registers this fragment as the single click listener for every row and fills the version row
     * from the installed version name. The partner and FAQ rows start hidden.
     */
    fun initView() {
        binding.itemPartner.visibility = View.GONE
        binding.itemFaq.visibility = View.GONE
        binding.checkUpdate.rightTextView.text =
                getString(R.string.app_current_version_value, requireContext().getVersionName())
        binding.addressManagement.setOnClickListener(this)
        binding.itemPartner.setOnClickListener(this)
        binding.checkUpdate.setOnClickListener(this)
        binding.itemFaq.setOnClickListener(this)
        binding.layoutUserInfo.setOnClickListener(this)
        binding.aboutUs.setOnClickListener(this)
        binding.userPolicy.setOnClickListener(this)
        binding.privacyPolicy.setOnClickListener(this)
        binding.clearCache.setOnClickListener(this)
        binding.contactUs.setOnClickListener(this)
        binding.accountInfo.setOnClickListener(this)
        binding.myOrders.setOnClickListener(this)

        //update the user info
        try {
            // Shows the saved profile at once so the header is filled even offline. A
            // ClassCastException while reading it is logged, and the layout defaults stay.
            BluettiUtils.getUserInfo()?.run { this@MeFragment.updateUserInfo(this) }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Each call registers a new observer tied to the view lifecycle. Only a Success with non-null
     * data is saved locally and shown, so errors leave the cached profile on screen.
     */
    fun getUserInfo() {
        userViewModel.getUserInfo().observe(viewLifecycleOwner) {
            if (it is ApiResult.Success<UserInfo>) {
                it.data?.let { userInfo ->
                    BluettiUtils.saveUserInfo(userInfo)
                    updateUserInfo(userInfo)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a connection neither request is made, so the header keeps the saved profile and
        // the partner status keeps its last value.
        if (!NetworkUtil.isAvailable(requireContext())) {
            return
        }

        getUserInfo()
        getPartnerStatus()
    }

    /**
     * The partner row branches on this status; until it has arrived the row opens the application
     * info screen.
     */
    private fun getPartnerStatus() {
        partnerViewModel.queryApproveStatus().observe(viewLifecycleOwner) {
            // Results other than Success are ignored, so any earlier status is kept.
            if (it is ApiResult.Success) {
                partnerStatusBean = it.data
            }
        }
    }

    private fun updateUserInfo(user: UserInfo) {
        this.userInfo = user
        // A null avatar is passed to bluettiLoadAvatar as an empty string.
        binding.ivUserAvatar.bluettiLoadAvatar(user.avatar ?: "")
        binding.tvName.text = user.nickName

        // Show the phone number, or the e-mail when there is none
        user.phone?.run {
            binding.tvEmail.text = this
        } ?: run {
            // Only a null phone falls through to the e-mail, so an empty phone string is still
            // shown instead of the e-mail.
            binding.tvEmail.text = user.email
        }
    }

    /**
     * Writes the total cache size as text into the clear-cache row. It runs when the view is
     * created and again after each clear.
     */
    internal fun updateCache() {
        binding.clearCache.setRightText(
                CacheDataManager.getTotalCacheSize(requireContext()).toString()
        )
    }

    override fun onClick(v: View?) {
        // Taps for which isFastClicked(500) reports true are dropped before any row is handled.
        if (CommonUtils.isFastClicked(500)) return

        // Row ids are compared at tap time, and a null view matches no branch.
        when (v?.id) {
            binding.addressManagement.id -> {
                startActivity(Intent(requireContext(), AddressManagerActivity::class.java))
            }

            binding.itemPartner.id -> {
                // Any value other than PASS or NONE reaches the else branch, not only null.
                when (partnerStatusBean?.approveStatus) {
                    PartnerReviewStatus.PASS.status -> {
                        startActivity(Intent(requireContext(), PartnerHomeActivity::class.java))
                    }
                    //Application Partner: the agreement first, which then opens the form
                    PartnerReviewStatus.NONE.status -> {
                        startActivity(
                                Intent(requireContext(), PartnerAgreementActivity::class.java)
                        )
                    }

                    else -> {
                        startActivity(
                                Intent(
                                        requireContext(),
                                        PartnerApplicationInfoActivity::class.java
                                )
                        )
                    }
                }

            }

            binding.checkUpdate.id -> {
                // Sends the installed version name to the server check.
                commonViewModel.checkAppVersion(requireContext().getVersionName())
                    .observe(this) {
                        if (it is ApiResult.Success<AppVersion>) {
                            // The dialog opens only when the response carries an appVer and
                            // isVersionUpdate reports it newer than the installed version. Missing
                            // data or a null appVer counts as up to date. For example, with a
                            // server appVer of 2.1.0 and an installed 2.0.0, the dialog opens if
                            // isVersionUpdate returns true for that pair.
                            if (it.data == null || it.data!!.appVer == null || !AppUpdateHelper.isVersionUpdate(
                                    it.data!!.appVer,
                                    requireContext().getVersionName()
                                )
                            ) {
                                requireContext().toast(  R.string.msg_is_the_latest_version )
                                return@observe
                            }

                            ShowDialogUtils.showAppUpdateDialog(requireContext(), it.data!!)
                        } else {
                            // Any result other than Success also shows the up-to-date message, so
                            // a failed check looks the same to the user as having no update.
                            requireContext().toast(  R.string.msg_is_the_latest_version )
                        }
                    }
            }

            binding.itemFaq.id -> {
                startActivity(Intent(requireContext(), FaqActivity::class.java))
            }

            // The header and the account row both open the same account screen.
            binding.layoutUserInfo.id -> {
                startActivity(Intent(requireContext(), UserAccountInfoActivity::class.java))
            }

            binding.aboutUs.id -> {
                // Each agreement row opens the web view with the URL that AgreementUrl returns for
                // its AgreementType.
                ShowWebViewActivity.start(
                        requireContext(),
                        AgreementUrl.getAgreementUrl(AgreementType.ABOUT_US)
                )
            }

            binding.userPolicy.id -> {
                ShowWebViewActivity.start(
                        requireContext(),
                        AgreementUrl.getAgreementUrl(AgreementType.USER_AGREEMENT)
                )
            }

            binding.privacyPolicy.id -> {
                ShowWebViewActivity.start(
                        requireContext(),
                        AgreementUrl.getAgreementUrl(AgreementType.PRIVACY_POLICY)
                )
            }

            binding.clearCache.id -> {
                // Clearing runs on the IO dispatcher inside lifecycleScope. The size refresh and
                // the toast run on the main thread only after it finishes, so the row shows the
                // size left after clearing.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        CacheDataManager.clearAllCache(requireContext())
                    }
                    updateCache()
                    requireContext().toast(   R.string.clear_complete )
                }
            }

            binding.contactUs.id -> {
                startActivity(
                        Intent(requireContext(), ContactUsActivity::class.java)
                )
            }

            binding.accountInfo.id -> {
                startActivity(Intent(requireContext(), UserAccountInfoActivity::class.java))
            }

            binding.myOrders.id -> {
                startActivity(Intent(requireContext(), GoodsOrdersActivity::class.java))
            }

        }
    }

}
