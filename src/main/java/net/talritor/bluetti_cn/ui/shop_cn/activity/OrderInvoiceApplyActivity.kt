/*
 * Shows an invoice request form for a shop order, either read-only for an invoice passed in the
 * intent or editable with a personal/company tab switch. initView reads the order number and
 * optional invoice from the intent and picks the mode. In edit mode the selected tab decides which
 * layout is visible, which fields formCheck validates and which view model call onSubmit makes. A
 * successful submit shows a toast, sets result code 100 and finishes; an error toasts the server
 * message.
 */
package net.talritor.bluetti_cn.ui.shop_cn.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopOrderInvoiceApplyActivityBinding
import net.talritor.bluetti_cn.ui.shop_cn.bean.InvoiceBean
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderInvoiceApplyActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Assigned in initView before any listener is set; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShopOrderInvoiceApplyActivityBinding
    private val shopViewModel: ShopViewModel by viewModel()
    /**
     * Taken from the "OrderNo" extra and may be null; it is passed unchanged into both request
     * beans.
     */
    private var orderNo: String? = null


    override fun initView() {
        super.initView()
        binding = ShopOrderInvoiceApplyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.tvRight.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        orderNo = intent.getStringExtra("OrderNo")
        val invoiceBean: InvoiceBean? = intent.getParcelableExtra("invoice_bean")
        // An existing invoice is only shown, not edited
        if (invoiceBean != null) {
            binding.tabLayout.isVisible = false
            binding.invoiceType.isVisible = true
            // A null or empty tax number marks the invoice as personal, any other value as
            // company; the same test picks the layout below.
            binding.invoiceType.setText(
                if (invoiceBean.taxNo.isNullOrEmpty()) {
                    R.string.shop_invoice_person
                } else {
                    R.string.shop_invoice_company
                }
            )

            // The submit button is hidden, so an invoice shown here cannot be sent again.
            binding.btnSubmit.isVisible = false
            if (invoiceBean.taxNo.isNullOrEmpty()) {
                binding.lytPerson.isVisible = true
                binding.lytCompany.isVisible = false
                binding.personName.setText(invoiceBean.name)
                binding.personEmail.setText(invoiceBean.email)

                // Only the direct children of the person layout are disabled.
                for (index in 0 until binding.lytPerson.childCount) {
                    binding.lytPerson.getChildAt(index)?.isEnabled = false
                }
            } else {
                binding.lytPerson.isVisible = false
                binding.lytCompany.isVisible = true
                binding.companyName.setText(invoiceBean.name)
                binding.companyEmail.setText(invoiceBean.email)
                binding.companyTaxNumber.setText(invoiceBean.taxNo)
                // Missing optional company values are shown as "-" rather than left blank.
                binding.companyPhone.setText(invoiceBean.phone ?: "-")
                binding.companyAddress.setText(invoiceBean.address ?: "-")
                binding.bankName.setText(invoiceBean.bankName ?: "-")
                binding.bankAccount.setText(invoiceBean.bankNo ?: "-")

                // Company fields are made unfocusable instead of disabled, so they cannot be
                // edited.
                for (index in 0 until binding.lytCompany.childCount) {
                    binding.lytCompany.getChildAt(index)?.run {
                        isFocusableInTouchMode = false
                        isFocusable = false
                    }
                }
            }
        } else {
            binding.btnSubmit.isVisible = true
            initTab()
        }

    }

    /**
     * Tab 0 is personal and tab 1 is company. TabLayout selects the first added tab itself, and
     * the listener is attached afterwards, so it is not called for that first selection.
     */
    private fun initTab() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply { setText(R.string.shop_invoice_person) })
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply { setText(R.string.shop_invoice_company) })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any position other than 0 shows the company layout.
                binding.lytPerson.isVisible = tab.position == 0
                binding.lytCompany.isVisible = tab.position != 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initData() {
        super.initData()

    }

    override fun onClick(v: View) {
        when (v.id) {
            // A click on the title bar's right text does nothing.
            binding.titleBar.tvRight.id -> {
            }

            binding.btnSubmit.id -> {
                // Any non-zero position, including -1 when no tab is selected, is treated as
                // company.
                val type = if (binding.tabLayout.selectedTabPosition == 0) 0 else 1
                if (formCheck(type)) {
                    onSubmit(type)
                }
            }
        }

    }

    /**
     * Each call registers a new observer on the returned data, so repeated taps start separate
     * requests.
     */
    private fun onSubmit(type: Int) {
        if (type == 0) {
            shopViewModel.personInvoiceApply(
                InvoiceBean(
                    orderNo = orderNo,
                    name = binding.personName.text.toString(),
                    email = binding.personEmail.text.toString()
                )
            ).observe(this, Observer { result ->
                if (result is ApiResult.Success) {
                    toast(R.string.submit_success)
                    // Result code 100 tells the calling screen that the invoice was submitted.
                    setResult(100)
                    finish()
                } else if (result is ApiResult.Error) {
                    // If msg is null, toString shows the text "null".
                    toast(result.exception.msg.toString())
                }
            })
        } else {
            // All eight form values are sent untrimmed; empty optional fields go as empty strings.
            shopViewModel.companyInvoiceApply(
                InvoiceBean(
                    orderNo = orderNo,
                    name = binding.companyName.text.toString(),
                    email = binding.companyEmail.text.toString(),
                    taxNo = binding.companyTaxNumber.text.toString(),
                    address = binding.companyAddress.text.toString(),
                    phone = binding.companyPhone.text.toString(),
                    bankName = binding.bankName.text.toString(),
                    bankNo = binding.bankAccount.text.toString(),
                )
            ).observe(this, Observer { result ->
                if (result is ApiResult.Success) {
                    toast(R.string.submit_success)
                    setResult(100)
                    finish()
                } else if (result is ApiResult.Error) {
                    toast(result.exception.msg.toString())
                }
            })
        }
    }

    /**
     * Checks trimmed text, so spaces alone count as empty, and returns at the first failure. For
     * example, with both name and email blank, only the name hint is shown. Company phone, address
     * and bank fields are not checked.
     */
    private fun formCheck(type: Int): Boolean {
        if (type == 0) {
            if (binding.personName.text.toString().trim().isEmpty()) {
                toast(R.string.shop_invoice_person_name_hint)
                return false
            }
            if (binding.personEmail.text.toString().trim().isEmpty()) {
                toast(R.string.shop_invoice_email_hint)
                return false
            }
        } else {
            if (binding.companyName.text.toString().trim().isEmpty()) {
                toast(R.string.shop_invoice_company_name_hint)
                return false
            }
            if (binding.companyEmail.text.toString().trim().isEmpty()) {
                toast(R.string.shop_invoice_email_hint)
                return false
            }
            if (binding.companyTaxNumber.text.toString().trim().isEmpty()) {
                toast(R.string.shop_invoice_company_tax_number_hint)
                return false
            }
        }

        return true
    }

}
