/*
 * Registration screen that collects an account (phone number or email), a password, its
 * confirmation and a six-character captcha, then submits them through RegisterViewModel. initView
 * attaches text watchers so that the register button is enabled only while the view model reports
 * the fields as non-blank, and it sends clicks to the single onClick dispatcher. The isPhone flag
 * is state shared across the class: switchDialog flips it and reconfigures the account field, and
 * callRegister passes it to register. Once a captcha request succeeds, a CountDownTimer keeps the
 * resend button disabled until the countdown ends, and onDestroy cancels that timer.
 */
package net.talritor.bluetti_cn.ui.login

import android.graphics.Color
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.databinding.ActivityRegisterBinding
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.login.viewmodel.RegisterViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.afterTextChanged
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_common_ui.textview.BluetiiClickableSpan
import net.talritor.lib_common_ui.textview.OnSpanClickCallback
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterActivity : BaseFullActivity(), View.OnClickListener {

    private lateinit var binding: ActivityRegisterBinding

    private val registerViewModel: RegisterViewModel by viewModel()

    /**
     * True means the account field currently expects a phone number. Because it starts true, the
     * first switch moves the field to email mode.
     */
    private var isPhone = true

    /**
     * Kept so that a new countdown can cancel the running one and onDestroy can stop it. It stays
     * null until the first captcha request succeeds.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvStart.setOnClickListener(this)

        binding.titleBar.leftView.setOnClickListener {
            finish()
        }

        // Each of the four fields recomputes the register button state after every edit, so the
        // button always reflects the latest combination of inputs.
        binding.edtEmail.afterTextChanged {
            formInputChange()
        }

        binding.edtPassword.afterTextChanged {
            formInputChange()
        }

        binding.edtConfirmPassword.afterTextChanged {
            formInputChange()
        }

        binding.edtCaptcha.afterTextChanged {
            formInputChange()
        }

        binding.btnGetCaptcha.setOnClickListener(this)
        binding.btnRegister.setOnClickListener(this)
        binding.registerAgreement.setOnClickListener(this)
        binding.checkUserAgreement.setOnClickListener(this)

        initRegisterAgreementView()
    }

    private fun initRegisterAgreementView() {
        val agreementTipsTextView = binding.registerAgreement
        val agreementTips = getString(R.string.register_agreement_tips)
        val userAgreementClickTips = getString(R.string.user_agreement_click)
        val privacyPolicyClickTips = getString(R.string.privacy_policy_click)
        // indexOf finds the first occurrence of each clickable phrase in the full tip. A result of
        // -1 means the phrase is missing, and that span is skipped so the text stays plain.
        // Example: if the phrase starts at 11 and is 14 characters long, the span covers 11 up to
        // 25, with the end excluded.
        val userAgreementClickStart = agreementTips.indexOf(userAgreementClickTips)
        val privacyPolicyClickStart = agreementTips.indexOf(privacyPolicyClickTips)

        val spanAgreementTips = SpannableString(agreementTips)

        if (userAgreementClickStart != -1) {
            spanAgreementTips.setSpan(
                BluetiiClickableSpan(ContextCompat.getColor(this, R.color.colorPrimary),
                    callback = object : OnSpanClickCallback {
                        override fun onSpanClick() {
                            ShowWebViewActivity.start(
                                this@RegisterActivity,
                                AgreementUrl.getAgreementUrl(AgreementType.USER_AGREEMENT)
                            )
                        }
                    }),
                userAgreementClickStart,
                userAgreementClickStart + userAgreementClickTips.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (privacyPolicyClickStart != -1) {
            spanAgreementTips.setSpan(
                BluetiiClickableSpan(ContextCompat.getColor(this, R.color.colorPrimary),
                    callback = object : OnSpanClickCallback {
                        override fun onSpanClick() {
                            ShowWebViewActivity.start(
                                this@RegisterActivity,
                                AgreementUrl.getAgreementUrl(AgreementType.PRIVACY_POLICY)
                            )
                        }
                    }),
                privacyPolicyClickStart,
                privacyPolicyClickStart + privacyPolicyClickTips.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        agreementTipsTextView.setText(spanAgreementTips)
        // ClickableSpan taps only reach their callbacks when a LinkMovementMethod is set. The
        // transparent highlight hides the selection background that would otherwise flash on a
        // tap.
        agreementTipsTextView.setMovementMethod(LinkMovementMethod())
        agreementTipsTextView.setHighlightColor(Color.TRANSPARENT)
    }


    /**
     * Opens a popup under the mode label that offers the mode not currently active. It shows Email
     * while in phone mode and Phone while in email mode. Passing true for focusable lets a touch
     * outside the popup dismiss it.
     */
    private fun switchDialog() {
        val contentView = layoutInflater.inflate(R.layout.dialog_switch, null)
        val tvText = contentView.findViewById<TextView>(R.id.tv_text)
        val rl = contentView.findViewById<RelativeLayout>(R.id.rl)
        if (isPhone) {
            tvText.setText(getString(R.string.email))
        } else {
            tvText.setText(getString(R.string.phone))
        }
        val popupWindow = PopupWindow(
            contentView,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.showAsDropDown(binding.tvStart, -20, 0)

        // Toggle the account input between phone number and email address
        rl.setOnClickListener {
            popupWindow.dismiss()
            // Clearing the field also fires its afterTextChanged watcher, so the register button
            // is re-evaluated and disabled for the now-empty account.
            binding.edtEmail.setText("")
            if (isPhone) {
                // Email mode allows up to 50 characters of text input. Phone mode allows up to 11
                // digits with a numeric keyboard.
                binding.edtEmail.filters = arrayOf(InputFilter.LengthFilter(50))
                binding.edtEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.edtEmail.hint = getString(R.string.hint_email)
                binding.tvStart.text = getString(R.string.email)
                binding.tvTips.text = getString(R.string.tips_verification_to_email)
            } else {
                binding.edtEmail.filters = arrayOf(InputFilter.LengthFilter(11))
                binding.edtEmail.inputType = InputType.TYPE_CLASS_NUMBER
                binding.edtEmail.hint = getString(R.string.address_phone_hint)
                binding.tvStart.text = getString(R.string.phone)
                binding.tvTips.text = getString(R.string.tips_verification_to_phone)
            }
            // The flag flips only after the field is reconfigured, so the branch above reads the
            // mode being left.
            isPhone = !isPhone
        }
    }

    override fun initData() {
    }

    private fun formInputChange() {
        // This check is coarse, only non-blank fields; callRegister applies the length, match and
        // agreement rules.
        binding.btnRegister.isEnabled = registerViewModel.isInputNotBlank(
            binding.edtEmail.text.toString(),
            binding.edtPassword.text.toString(),
            binding.edtConfirmPassword.text.toString(),
            binding.edtCaptcha.text.toString()
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_register -> {
                callRegister()
            }
            R.id.btn_get_captcha -> {
                getCaptcha()
            }
            // The agreement text and the checkbox toggle the same state.
            // registerAgreement.isSelected holds the value that callRegister reads, and the
            // checkbox mirrors it.
            binding.registerAgreement.id, binding.checkUserAgreement.id -> {
                binding.registerAgreement.isSelected = !binding.registerAgreement.isSelected
                binding.checkUserAgreement.isSelected = binding.registerAgreement.isSelected
            }
            binding.tvStart.id -> {
                switchDialog()
            }
            else -> {
            }
        }
    }

    private fun callRegister() {
        // Checks run in this order and stop at the first failure, so only one toast is shown.
        // Example: a password of "  abc  " trims to length 3 and is rejected before the
        // confirmation is compared.
        if (binding.edtPassword.text.trim().length < 6) {
            toast(R.string.prompt_register_password)
            return
        }
        if (binding.edtPassword.text.toString() != binding.edtConfirmPassword.text.toString()) {
            toast(getString(R.string.prompt_twice_password_diff))
            return
        }

        if (binding.edtCaptcha.text.trim().length != 6) {
            toast(R.string.prompt_captcha_failure)
            return
        }

        if (!binding.registerAgreement.isSelected) {
            toast(getString(R.string.prompt_register_user_agreement))
            return
        }
        // The progress bar is shown and the button disabled while the request is pending, which
        // blocks repeat submissions. An error hides the progress bar and calls formInputChange to
        // re-enable the button from the current fields. Success closes the screen.
        binding.progressBar.visibility = View.VISIBLE
        binding.btnRegister.isEnabled = false
        registerViewModel.register(
            isPhone,
            binding.edtEmail.text.toString().trim(),
            binding.edtPassword.text.toString().trim(),
            binding.edtConfirmPassword.text.toString(),
            binding.edtCaptcha.text.toString(),
        ).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    toast(R.string.register_success)
                    finish()
                }
                is ApiResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    formInputChange()
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    private fun getCaptcha() {
        // Only emptiness is checked here. The trimmed text is sent as typed in either mode,
        // without checking its format.
        val address = binding.edtEmail.text.toString().trim()
        if (address.isEmpty()) {
            toast(R.string.not_null)
            return
        }
        hideKeyboard()
        registerViewModel.getCaptcha(address).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.tips_verification_to_done)
                    // The countdown starts only on success, so a failed request leaves the button
                    // usable for another try.
                    startTimer()
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    private fun startTimer() {
        // Cancelling any earlier countdown stops two timers from writing to the same button label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(Constants.CAPTCHA_COUNT_DOWN, 1000) {
            // The label shows whole seconds remaining, using integer division. Example: 59,400 ms
            // left gives 59,400 / 1000 = 59, so the button reads "59s".
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCaptcha.isEnabled = false
                binding.btnGetCaptcha.text = (millisUntilFinished / 1000).toString() + "s"
            }

            // When the countdown ends, the button is re-enabled and relabelled for resending.
            override fun onFinish() {
                binding.btnGetCaptcha.text = getString(R.string.captcha_resend)
                binding.btnGetCaptcha.isEnabled = true
            }
        }
        // The timer was assigned just above, so it is non-null at this point.
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops its callbacks from updating the button after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }
}
