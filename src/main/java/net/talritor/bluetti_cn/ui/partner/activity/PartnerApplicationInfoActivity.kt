/*
 * Shows the user's submitted partner application as a read-only form and offers the next step its
 * review status allows. initData asks the view model for the application, and a successful,
 * non-null answer is kept in partnerInfoBean before updateView fills every field, image grid and
 * the status row. The action button's handler reads the same partnerInfoBean, so what a tap does
 * always follows the status last drawn. A waiting application can be withdrawn through onCancel. A
 * rejected or cancelled one reopens the first step of the application form, pre-filled with the
 * stored data.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.databinding.PartnerApplicationInfoActivityBinding
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.partner.data.PartnerReviewStatus
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.service.adapter.GridImageShowAdapter
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.toast
import net.talritor.lib_common_ui.textview.OnSpanClickCallback
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnerApplicationInfoActivity : BaseFullActivity() {

    private lateinit var binding: PartnerApplicationInfoActivityBinding

    private val partnerViewModel by viewModel<PartnerViewModel>()

    private lateinit var mContext: Context

    // A launched page that returns 2 closes this page as well and passes 3 on
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            if (res.resultCode == 2) {
                setResult(3)
                this@PartnerApplicationInfoActivity.finish()
            }
        }

    /**
     * Stays null until the first successful query with data; while null, the action button and
     * onCancel do nothing because no status or id matches.
     */
    private var partnerInfoBean: PartnerInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as the content before super.onCreate, so it is assigned
        // before initView and initData use it; reading a lateinit property too early would throw.
        binding = PartnerApplicationInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Used by the click lambdas and updateView, which only run after onCreate has set it.
        mContext = this
    }

    override fun initView() {
        super.initView()

        // Each of the four image grids lays out three pictures per row with 12 dp gaps.
        binding.rvBusinessLogo.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvBusinessLogo.addItemDecoration(GridSpacingItemDecoration(3, dp2px(12f), false))
        binding.rvBusinessPhotos.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvBusinessPhotos.addItemDecoration(GridSpacingItemDecoration(3, dp2px(12f), false))
        binding.rvProLicensePhoto.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvProLicensePhoto.addItemDecoration(GridSpacingItemDecoration(3, dp2px(12f), false))
        binding.rvLicensePhoto.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvLicensePhoto.addItemDecoration(GridSpacingItemDecoration(3, dp2px(12f), false))

        // Part of the notes text is made clickable; tapping it opens the partner agreement page in
        // the in-app web view.
        binding.tvPartnerWorkTips.text = TextViewUtils.newClickableSpan(
            getString(R.string.partner_apply_notes),
            getString(R.string.privacy_policy_click),
            linkOnClick = OnSpanClickCallback {
                ShowWebViewActivity.start(mContext, AgreementUrl.getAgreementUrl(AgreementType.PARTNER_AGREEMENT))
            })
        // Without LinkMovementMethod the clickable span would not receive taps; the transparent
        // highlight hides the pressed-background flash.
        binding.tvPartnerWorkTips.movementMethod = LinkMovementMethod()
        binding.tvPartnerWorkTips.highlightColor = Color.TRANSPARENT

        // The tap is decided by the stored status. WAITING asks to withdraw, and CANCELLED or
        // REJECT open the application form and close this page. Any other status, or no data yet,
        // does nothing; updateView also hides the button for IN_REVIEW and PASS.
        binding.btnAction.setOnClickListener {
            val reviewStatus = partnerInfoBean?.approveStatus
            if (reviewStatus == PartnerReviewStatus.WAITING.status) {
                onCancel()
            } else if (reviewStatus == PartnerReviewStatus.CANCELLED.status) {
                PartnerApplyPartOneActivity.start(this@PartnerApplicationInfoActivity, partnerInfoBean)
                this@PartnerApplicationInfoActivity.finish()
            } else if (reviewStatus == PartnerReviewStatus.REJECT.status) {
                PartnerApplyPartOneActivity.start(this@PartnerApplicationInfoActivity, partnerInfoBean)
                this@PartnerApplicationInfoActivity.finish()
            }
        }

        // Shows the full review description in a dialog with only a confirm button, and only when
        // some non-blank text is present.
        binding.lyReviewStatus.setOnClickListener {
            if (binding.tvReviewDesc.text.isNotBlank()) {
                ShowDialogUtils.showCommonDialog(
                    this,
                    binding.tvReviewDesc.text.toString(),
                    textGravity = Gravity.START,
                    showNegativeButton = false,
                    onClickPositiveButton = {}
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only a Success with non-null data is used; errors and other results leave the fields as
        // they are.
        partnerViewModel.partnerInfoQuery().observe(this) { result ->
            if (result is ApiResult.Success) {
                val resultBean = result.data
                if (resultBean != null) {
                    partnerInfoBean = resultBean
                    updateView()
                }
            }
        }
    }

    private fun updateView() {
        // Called again on each new result, so every field, adapter and button state is overwritten
        // with the latest data.
        partnerInfoBean?.let { bean ->
            binding.edtName.setText(bean.name)
            // A blank middle name such as "  " shows as "--"; a null one is passed on as null.
            binding.edtMiddleName.setText(if (bean.middleName?.isBlank() == true) "--" else bean.middleName)
            binding.edtSurName.setText(bean.surName)
            binding.edtPhone.setText(bean.phone)
            binding.edtEmail.setText(bean.email)

            binding.edtBusinessName.setText(bean.businessName)
            binding.businessCountry.setEndText(bean.countryName)
            binding.edtBusinessCity.setText(bean.city)
            binding.edtBusinessAddress.setText(bean.businessAddress)
            binding.edtBusinessPhone.setText(bean.businessPhone)
            binding.registrationYear.setEndText(bean.registrationYear)

            binding.edtBusinessProfile.setText(bean.businessProfile)
            binding.employeeNumber.setEndText(bean.employeeNumberValue)
            binding.lastYearRevenue.setEndText(bean.lastYearRevenueValue)

            // The view model turns each file list into image URLs, and a new adapter replaces any
            // earlier one.
            binding.rvBusinessLogo.adapter = GridImageShowAdapter(partnerViewModel.getImageUrlList(bean.businessLogoFiles))
            binding.rvBusinessPhotos.adapter = GridImageShowAdapter(partnerViewModel.getImageUrlList(bean.businessPhotoFiles))

            // The ID photos use a single URL each and fall back to the default cover image.
            binding.photoIdFront.bluettiLoadUrl(partnerViewModel.getSingleImageUrl(bean.photoIdFrontFiles), R.mipmap.device_cover_default)
            binding.photoIdBack.bluettiLoadUrl(partnerViewModel.getSingleImageUrl(bean.photoIdBackFiles), R.mipmap.device_cover_default)

            binding.edtBusinessRegistrationNumber.setText(bean.businessLicense)
            binding.rvLicensePhoto.adapter = GridImageShowAdapter(partnerViewModel.getImageUrlList(bean.businessLicensePhotoFiles))
            binding.rvProLicensePhoto.adapter = GridImageShowAdapter(partnerViewModel.getImageUrlList(bean.professionalLicensePhotoFiles))

            binding.edtWarehouseAddress.setText(bean.wareHouseAddress)
            binding.edtWarehousePhone.setText(bean.wareHouseTel)
            binding.edtWarehouseContactName.setText(bean.wareHouseContact)
            binding.edtWarehouseArea.setText(bean.wareHouseArea)

            binding.edtBankName.setText(bean.bankName)
            binding.edtBankAddress.setText(bean.bankAddress)
            binding.edtBankAccountNumber.setText(bean.accountNumber)
            binding.edtBankCode.setText(bean.tradeCode)

            // The status text comes from the raw approveStatus. The branches below set the
            // description and button; a status matching none of them leaves those views as the
            // layout defines them.
            binding.tvReviewStatus.text = PartnerReviewStatus.getName(mContext, bean.approveStatus)
            if (bean.approveStatus == PartnerReviewStatus.WAITING.status) {
                binding.tvReviewDesc.text = getString(R.string.partner_apply_status_waiting_tips)
                // The waiting state shows a grey Cancel button by tinting its background, unlike
                // the re-apply state, which swaps the whole background drawable.
                binding.btnAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.btnColorCancel))
                binding.btnAction.text = getString(R.string.cancel)
                binding.btnAction.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGray))
                binding.btnAction.isEnabled = true
            } else if (bean.approveStatus == PartnerReviewStatus.IN_REVIEW.status) {
                binding.tvReviewDesc.text = getString(R.string.partner_apply_status_1_tips)
                binding.btnAction.visibility = View.GONE
            } else if (bean.approveStatus == PartnerReviewStatus.PASS.status) {
                // An approved application hides the whole status row as well as the button.
                binding.lyReviewStatus.visibility = View.GONE
                binding.btnAction.visibility = View.GONE
            } else if (bean.approveStatus == PartnerReviewStatus.REJECT.status
                || bean.approveStatus == PartnerReviewStatus.CANCELLED.status
            ) {
                binding.tvReviewDesc.text = bean.approveDesc
                // A null description gives null == false, which is false, so the view is hidden.
                // "" is hidden too, and "ok" is shown.
                binding.tvReviewDesc.visibility = if (bean.approveDesc?.isNullOrBlank() == false) View.VISIBLE else View.GONE
                binding.btnAction.setBackgroundResource(R.drawable.selector_common_btn)
                binding.btnAction.text = getString(R.string.re_apply_btn)
                binding.btnAction.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.btnAction.isEnabled = true
            }
        }
    }

    /**
     * Asks for confirmation first and sends the cancel request only when the stored application
     * has an id. On success a dialog that cannot be dismissed by tapping outside offers two ways
     * out. Its negative button just closes this page. Its positive button reopens the form with
     * the old data and then closes this page.
     */
    private fun onCancel() {
        ShowDialogUtils.showCommonDialog(
            this,
            getString(R.string.withdraw_application),
            onClickPositiveButton = {
                partnerInfoBean?.id?.let { id ->
                    partnerViewModel.partnerApplicationCancel(id).observe(this) {
                        if (it is ApiResult.Success) {
                            ShowDialogUtils.showCommonDialog(this,
                                getString(R.string.partner_cancel_success_tips1),
                                cancelable = false,
                                onClickNegativeButton = {
                                    this@PartnerApplicationInfoActivity.finish()
                                },
                                onClickPositiveButton = {
                                    PartnerApplyPartOneActivity.start(this@PartnerApplicationInfoActivity, partnerInfoBean)
                                    this@PartnerApplicationInfoActivity.finish()
                                })
                        } else if (it is ApiResult.Error) {
                            // On failure the error's message is shown as a toast, and the page
                            // stays open.
                            toast(it.exception.msg.toString())
                        }
                    }
                }
            },
        )
    }

    companion object {
        /**
         * No extras are passed; the page loads the application itself in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PartnerApplicationInfoActivity::class.java))
        }
    }
}
