/*
 * Closes the signed-in user's account in two steps. initData picks where the code goes, and the
 * code button asks UpdateAccountModel to send a close-account code there, starting the resend
 * countdown on success. The next button needs an entered code and the ticked agreement before it
 * calls UserViewModel.closeAccount. On success it wipes the stored login data and leaves for the
 * start page.
 */
package net.talritor.bluetti_cn.ui.settings

import android.os.CountDownTimer
import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.databinding.UserCloseAccountActivityBinding
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 注销账号：向账号绑定的手机号（没有则邮箱）发送验证码，同意注销协议后凭验证码注销
 */
class CloseAccountActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Set in initView; initData and every click handler read it, so initView has to run before
     * them.
     */
    private lateinit var binding: UserCloseAccountActivityBinding
    private val userViewModel by viewModel<UserViewModel>()
    private val accountModel by viewModel<UpdateAccountModel>()

    /**
     * Where the code goes: the bound phone, or the email when no phone is bound.
     */
    private var recipient: String = ""

    /**
     * Built on first use, so a screen that never gets a code sent has no timer until onDestroy
     * reads it to cancel.
     */
    private val countDownTimer by lazy {
        // Resend is locked for 90 seconds, as on the other code screens.
        object : CountDownTimer(Constants.CAPTCHA_COUNT_DOWN, 1000) {
            /**
             * Each tick keeps the button disabled and shows the whole seconds left; for example,
             * 45600 ms left shows "45s", because the division truncates.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.btnChapha.isEnabled = false
                binding.btnChapha.text = "${millisUntilFinished / 1000}s"
            }

            /**
             * At the end of the count the button is enabled again with the resend label.
             */
            override fun onFinish() {
                binding.btnChapha.setText(R.string.captcha_resend)
                binding.btnChapha.isEnabled = true
            }
        }
    }

    override fun initView() {
        binding = UserCloseAccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnChapha.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.imgChoose.setOnClickListener(this)
        binding.tvProtocol.setOnClickListener(this)
    }

    override fun initData() {
        val userInfo = BluettiUtils.getUserInfo()
        // The phone wins when it is non-empty. With neither a phone nor an email set, recipient
        // stays empty and getCaptcha refuses to send.
        recipient = if (!userInfo.phone.isNullOrEmpty()) userInfo.phone ?: "" else userInfo.email ?: ""
        binding.tvMail.text = recipient
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnChapha.id -> {
                getCaptcha()
            }
            // The tick records that the close-account agreement was read and accepted.
            binding.imgChoose.id -> {
                binding.imgChoose.isSelected = !binding.imgChoose.isSelected
            }
            binding.tvProtocol.id -> {
                ShowWebViewActivity.start(this, AgreementUrl.getAgreementUrl(AgreementType.CLOSE_ACCOUNT))
            }
            binding.btnNext.id -> {
                closeAccount()
            }
        }
    }

    private fun getCaptcha() {
        // An empty recipient ends here with a toast, before any request is made.
        if (recipient.isEmpty()) {
            toast(R.string.not_null)
            return
        }
        hideKeyboard()
        // The scene and the template code both mark the request as account closing. Only Success
        // and Error results are acted on.
        accountModel.getCaptcha(
            Scene.ACCOUNT_CLOSE.value,
            recipient,
            TemplateCode.CLOSE_ACCOUNT_CAPTCHA.value
        ).observe(this) {
            if (it is ApiResult.Success) {
                toast(R.string.tips_verification_to_done)
                // Started only once the server accepted the request, so a failed send can be
                // retried at once.
                countDownTimer.start()
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    private fun closeAccount() {
        // The code is trimmed, so a code made only of spaces counts as empty.
        val captcha = binding.edtVeriCode.text.toString().trim()
        if (captcha.isEmpty()) {
            toast(R.string.prompt_captcha)
            return
        }
        // The agreement counts as accepted only while imgChoose is selected, a state toggled in
        // onClick.
        if (!binding.imgChoose.isSelected) {
            toast(R.string.prompt_close_account_agreement)
            return
        }
        // The button stays disabled until a result is delivered, so repeated taps cannot send more
        // close requests. Each delivered result enables it again, whether it is a success or a
        // failure.
        binding.btnNext.isEnabled = false
        userViewModel.closeAccount(captcha).observe(this) {
            binding.btnNext.isEnabled = true
            if (it is ApiResult.Success) {
                toast(R.string.close_account_success)
                // The account no longer exists: everything login stored goes, including the
                // remembered account and password, and the app returns to the start page.
                BluettiUtils.clearLoginInfo()
                putSpValue("user_info", null)
                putSpValue("is_phone", null)
                putSpValue("last_login_account", null)
                putSpValue("last_login_password", null)
                BluettiUtils.toStartPage(this)
                // finish removes this screen, so pressing back from the start page cannot return
                // to the closed account.
                finish()
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown, so onTick and onFinish no longer write to the views of a
        // destroyed activity.
        countDownTimer.cancel()
    }
}
