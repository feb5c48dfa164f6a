/*
 * Drives a two-step password reset screen: the user enters a phone number or email and a captcha,
 * a successful verification swaps the authentication layout for the new-password layout, and
 * submitting that layout sends the reset. A popup toggles between phone and email mode, which
 * changes the input field's length limit, keyboard and hints and sets resetMode, and resetMode is
 * sent with both the verification and the reset requests. getCaptcha stores the account that
 * resetPassword later sends, and verifyAccount stores the uid it needs. Each request returns an
 * observed ApiResult, and any error message is shown as a toast.
 */
package net.talritor.bluetti_cn.ui.login

import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.databinding.LoginForgotPasswordActivityBinding
import net.talritor.bluetti_cn.ui.login.viewmodel.ForgotPwViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.afterTextChanged
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 忘记密码
 */
class ForgotPasswordActivity : BaseFullActivity(), View.OnClickListener {
    lateinit var binding: LoginForgotPasswordActivityBinding
    private val viewModel by viewModel<ForgotPwViewModel>()
    /**
     * Held so startTimer can cancel a running countdown before starting a new one, and so
     * onDestroy can stop it before it touches the views again.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Sent as "mode" in both steps and kept in step with isPhone by switchDialog, starting in
     * phone mode.
     */
    private var resetMode = RESET_MODE_PHONE
    /**
     * Assigned only on a successful verifyAccount; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encryptionUid: String
    /**
     * Set only by getCaptcha from the trimmed input, and resetPassword sends this stored value
     * rather than reading the field again.
     */
    private var account = ""
    private var isPhone = true

    override fun initView() {
        binding = LoginForgotPasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        binding.tvStart.setOnClickListener(this)

        // Mirrors the back key: from the new-password layout it returns to authentication and
        // restores the title, otherwise it closes the screen.
        binding.titleBar.leftView.setOnClickListener {
            if (binding.layoutResetPassword.visibility == View.VISIBLE) {
                binding.layoutResetPassword.visibility = View.GONE
                binding.layoutAuthentication.visibility = View.VISIBLE
                binding.titleBar.tvTitle.setText(R.string.reset_password)
            } else {
                finish()
            }
        }

        binding.edtEmail.afterTextChanged {
            // The verify button is enabled only when both fields hold non-blank text, so each
            // listener checks the other field's current text.
            binding.verifyAccount.isEnabled = it.isNotBlank()&&binding.edtCaptcha.text.toString().isNotBlank()
        }

        binding.edtCaptcha.afterTextChanged {
            binding.verifyAccount.isEnabled = binding.edtEmail.text.toString().isNotBlank()&&it.isNotBlank()
        }

        binding.edtPassword.afterTextChanged {
            updateResetButton()
        }

        binding.edtConfirmPassword.afterTextChanged {
            updateResetButton()
        }
        binding.verifyAccount.setOnClickListener(this)
        binding.btnGetCaptcha.setOnClickListener(this)
        binding.btnResetPassword.setOnClickListener(this)
    }

    override fun initData() {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.verify_account ->  verifyAccount()
            R.id.btn_reset_password -> resetPassword()
            R.id.btn_get_captcha -> getCaptcha()
            binding.tvStart.id -> switchDialog()
        }
    }

    private fun switchDialog() {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_switch, null)
        val tvText =
            dialogView.findViewById<TextView>(R.id.tv_text)
        val layout =
            dialogView.findViewById<RelativeLayout>(R.id.rl)
        // The label names the mode the user would switch to, not the current one.
        if (isPhone) tvText.text = getString(R.string.email) else tvText.text = getString(R.string.phone)
        val popupWindow = PopupWindow(
            dialogView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.showAsDropDown(binding.tvStart, - 20, 0)
        layout.setOnClickListener{
            popupWindow.dismiss()
            // The field is cleared so text typed in one mode is not carried into the other mode's
            // length limit and keyboard.
            binding.edtEmail.setText("")
            // Branches on the old value: true means switching to email, with a 30-character limit
            // and an email keyboard; otherwise it switches back to an 11-digit numeric field.
            if (isPhone){
                binding.edtEmail.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                binding.edtEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.edtEmail.hint = getString(R.string.hint_email)
                binding.tvStart.text = getString(R.string.email)
                binding.tvTips.text = getString(R.string.tips_verification_to_email)
            }else{
                binding.edtEmail.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                binding.edtEmail.inputType = InputType.TYPE_CLASS_NUMBER
                binding.edtEmail.hint = getString(R.string.address_phone_hint)
                binding.tvStart.text = getString(R.string.phone)
                binding.tvTips.text = getString(R.string.tips_verification_to_phone)
            }
            // Flipped after the views are updated, and resetMode is then derived from the new
            // value.
            isPhone = !isPhone
            resetMode = if (isPhone) RESET_MODE_PHONE else RESET_MODE_EMAIL
        }
    }
    private fun getCaptcha() {
        account = binding.edtEmail.text.toString().trim()
        //验证参数
        if (account.isEmpty()) {
            toast(R.string.not_null)
            return
        }
        hideKeyboard()
        // The template code selects the forgot-password captcha, and a new observer is attached on
        // each click.
        viewModel.getCaptcha(account, TemplateCode.FORGET_PASSWORD_CAPTCHA.value).observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.tips_verification_to_done)
                    startTimer()
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        })
    }

    private fun startTimer() {
        //倒计时
        countDownTimer?.cancel()
        // Counts down Constants.CAPTCHA_COUNT_DOWN milliseconds in 1-second ticks. With 59,500 ms
        // left, integer division shows "59s".
        countDownTimer = object : CountDownTimer(Constants.CAPTCHA_COUNT_DOWN, 1000) {
            override fun onFinish() {
                // When the countdown ends, the button is enabled again and relabelled for
                // resending.
                binding.btnGetCaptcha.setText(R.string.captcha_resend)
                binding.btnGetCaptcha.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Disabling the button on every tick keeps it off for the whole countdown.
                binding.btnGetCaptcha.isEnabled = false
                binding.btnGetCaptcha.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    private fun verifyAccount() {
        val email = binding.edtEmail.text.toString().trim()
        val captcha = binding.edtCaptcha.text.toString().trim()
        // No blank check is made here because the verify button is enabled only when both fields
        // are filled.
        viewModel.forgotPwdStep1(email, captcha, resetMode).observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    // A null uid is stored as an empty string.
                    encryptionUid = it.data ?: ""
                    binding.layoutAuthentication.visibility = View.GONE
                    binding.layoutResetPassword.visibility = View.VISIBLE
                    binding.titleBar.tvTitle.setText(R.string.new_password)
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        })
    }


    private fun resetPassword(){
        // The captcha and both passwords are read from the fields again, and the two passwords are
        // sent without being compared here.
        val data = mutableMapOf<String, String>("account" to account, "uid" to encryptionUid,
        "captcha" to binding.edtCaptcha.text.toString().trim(),"mode" to resetMode,
            "passwordNew" to binding.edtPassword.text.toString().trim(), "passwordConfirm" to binding.edtConfirmPassword.text.toString().trim())
        viewModel.resetPassword(data).observe(this,{
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.prompt_password_reset_successfully)
                    // On success, the screen closes and returns to the previous one.
                    finish()
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        })
    }

    private fun updateResetButton() {
        // Enables reset only when both password fields contain non-whitespace text.
        binding.btnResetPassword.isEnabled = binding.edtPassword.text.toString().trim().isNotBlank() && binding.edtConfirmPassword.text.toString().trim().isNotBlank()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the first press is handled here; repeated events from a held key fall
                // through to the default handling.
                if (event!!.repeatCount == 0) {
                    if (binding.layoutResetPassword.visibility == View.VISIBLE){
                        binding.layoutResetPassword.visibility = View.GONE
                        binding.layoutAuthentication.visibility = View.VISIBLE
                        binding.titleBar.tvTitle.setText(R.string.reset_password)
                    }else{
                        finish()
                    }
                    // Returning true consumes the key, so the system's default back action does
                    // not also run.
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object{
        /**
         * These strings are sent as the "mode" value.
         */
        const val RESET_MODE_EMAIL = "Mail"
        const val RESET_MODE_PHONE = "Phone"
    }
}
