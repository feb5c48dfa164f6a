/*
 * Shows the account's bound email and phone from stored user info and routes taps on each security
 * row. A bound email or phone opens ChangeEmailPhoneActivity, while an unbound one opens a
 * BindingDialog. That dialog's first callback asks for a captcha through getCode, and its second
 * submits the bind through bindEmail or bindCode. Every network call goes through the
 * Koin-injected UpdateAccountModel, and its ApiResult is shown as a toast. The password and
 * account-deletion rows just start their own activities.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.databinding.SecurityCenterLayoutBinding
import net.talritor.bluetti_cn.ui.login.widget.BindingDialog
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 安全中心
 */
class SecurityCenterActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Obtained lazily from Koin, so it is first created on the first captcha or bind request.
     */
    private val viewModel by viewModel<UpdateAccountModel>()
    private lateinit var binding: SecurityCenterLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated here, before any click listener or onResume touches it,
        // because it is lateinit.
        binding = SecurityCenterLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // All four rows share this activity's onClick, which tells them apart by view id.
        binding.securityPhone.setOnClickListener(this)
        binding.securityEmail.setOnClickListener(this)
        binding.changePwd.setOnClickListener(this)
        binding.deleteAccount.setOnClickListener(this)


    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume rather than once in onCreate, so values changed in another
        // screen show when the user comes back. When nothing is stored, the default UserInfo() is
        // returned.
        val userInfo = getSpValue("user_info", UserInfo())
        if(userInfo!=null){
            binding.securityEmail.setEndText(userInfo.email)
            // Without a phone, the row keeps its layout end text. onClick treats that text as
            // unbound when it is empty or equals the click-to-bind prompt.
            if(userInfo.phone!=null){
                binding.securityPhone.setEndText(userInfo.phone.toString())
            }
        }

    }

    private fun getCode(phone: String, code: String) {
        // Each call starts a new request with a new observer tied to this activity's lifecycle.
        // Success only confirms that the code was sent; it binds nothing.
        viewModel.getCaptcha(Scene.ACCOUNT_REGISTRY.value, phone, code)
            .observe(this, Observer { result ->
                if (result is ApiResult.Success) {
                    toast(getString(R.string.tips_verification_to_done))

                } else if (result is ApiResult.Error) {
                    toast(result.exception.msg.toString())
                }
            })
    }

    /**
     * 修改绑定手机号
     */
    private fun bindCode(phone: String, code: String) {
        viewModel.updatePhone(phone, "", code).observe(this, Observer { result ->
            if (result is ApiResult.Success) {
                toast(getString(R.string.bind_success))
                // On success the whole screen closes instead of refreshing the row.
                finish()

            } else if (result is ApiResult.Error) {
                toast(result.exception.msg.toString())
            }
        })
    }


    /**
     * 修改绑定邮箱
     */
    private fun bindEmail(email: String, code: String) {
        viewModel.updateEmail(email, "", code).observe(this, Observer { result ->
            if (result is ApiResult.Success) {
                toast(getString(R.string.bind_success))
                finish()

            } else if (result is ApiResult.Error) {
                toast(result.exception.msg.toString())
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.change_pwd->{
                startActivity(Intent(this, ChangePwdActivity::class.java))
            }
            binding.securityEmail.id -> {
                // The email counts as bound only when its end text is neither empty nor the
                // click-to-bind prompt. For example, a shown address opens the change flow with
                // mode 1, while the prompt opens the dialog.
                if (!binding.securityEmail.getEndText().equals(getString(R.string.click_to_bind)) && !binding.securityEmail.getEndText().isNullOrEmpty()) {
                    ChangeEmailPhoneActivity.start(this,1)

                } else {
                    // The first lambda requests a code for the entered address. The second
                    // receives the address and code and binds them, and the trailing lambda does
                    // nothing.
                    BindingDialog(this,
                        BindingDialog.EMAIL,
                        { inputStr ->
                            getCode(inputStr, TemplateCode.CHANGE_SECURE_MAIL_CAPTCHA.value)
                        },
                        { phone, code ->
                            bindEmail(phone, code)
                        }
                    ) {
                    }.show()
                }
            }
            binding.securityPhone.id -> {
                if (!binding.securityPhone.getEndText().equals(getString(R.string.click_to_bind)) && !binding.securityPhone.getEndText().isNullOrEmpty()) {
                    // Mode 2 is the phone counterpart of the email case above.
                    ChangeEmailPhoneActivity.start(this,2)
                } else {
                    BindingDialog(this,
                        BindingDialog.PHONE,
                        { inputStr ->
                            getCode(inputStr, TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value)
                        },
                        { phone, code ->
                            bindCode(phone, code)
                        }
                    ) {
                    }.show()
                }
            }
            R.id.delete_account->{
                startActivity(Intent(this,CloseAccountActivity::class.java))
            }
        }
    }
}
