/*
 * Runs the sign-in screen: it restores the last saved account and password, enables the login
 * button only for a usable form, and sends the trimmed credentials to LoginViewModel. startObserve
 * turns each uiState emission into spinner, toast and navigation changes. A successful login may
 * first require binding a phone through BindingDialog, whose callbacks drive getCode and bindCode
 * on UpdateAccountModel. Each successful path ends in enter, which opens MainActivity and closes
 * this screen. Two hidden views record tap timestamps through the listener classes, and
 * continuousClickLeft opens DevModeActivity when both tap sequences line up in time.
 */
package net.talritor.bluetti_cn.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.data.model.AppChannel
import net.talritor.bluetti_cn.databinding.LoginActivityBinding
import net.talritor.bluetti_cn.ui.common.DevModeActivity
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.login.viewmodel.LoginViewModel
import net.talritor.bluetti_cn.ui.login.widget.BindingDialog
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.afterTextChanged
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_base.utils.toast
import net.talritor.lib_base.utils.toastInCenter
import net.talritor.lib_common_ui.textview.BluetiiClickableSpan
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class LoginActivity : BaseFullActivity() {
    lateinit var binding: LoginActivityBinding
    private val loginViewModel: LoginViewModel by viewModel()
    private val viewModel: UpdateAccountModel by viewModel()
    /**
     * Whether the account field is in phone mode; it is set from the entered account after a
     * successful login and flipped by the switch popup.
     */
    private var isPhone: Boolean = true
    /**
     * The last five left-side tap times in uptime milliseconds, oldest at index 0; slots stay zero
     * until five taps have filled them.
     */
    private var leftHits = LongArray(5)
    /**
     * The same window for the right-side view; only its oldest entry is read, inside
     * continuousClickLeft.
     */
    private var rightHits = LongArray(5)
    override fun initView() {
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before the saved account and password are written back into the fields below.
        BluettiUtils.clearLoginInfo()
        startObserve()
        binding.tvStart.setOnClickListener {

        }

        // The agreement text with its links is shown only for the GOOGLE channel; other channels
        // hide it, though initLoginAgreementView still builds it.
        if (BluettiUtils.getAppChannel() != AppChannel.GOOGLE) {
            binding.loginAgreement.visibility = View.GONE
        }
        binding.username.setText(getSpValue("last_login_account", ""))
        binding.password.setText(getSpValue("last_login_password", ""))
        // Called directly because the afterTextChanged hooks are attached only afterwards, so the
        // restored text would otherwise leave the button state unset.
        formChange()



        binding.username.afterTextChanged { formChange() }
        binding.password.afterTextChanged { formChange() }

        // The spinner shown here is hidden again only when uiState carries data or an error
        // message.
        binding.btnLogin.setOnClickListener {
            hideKeyboard()
            binding.loading.visibility = View.VISIBLE
            loginViewModel.login(
                binding.username.text.toString().trim(),
                binding.password.text.toString().trim()
            )
        }
        initLoginAgreementView()

        binding.checkboxPsw.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //显示密码
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //隐藏密码
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            //设置光标位置，使其保持在文本的末尾
            binding.password.setSelection(binding.password.text.toString().length)
        }
        binding.register.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.forgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        // Each hidden view gets its own listener; only left taps can open developer mode, right
        // taps just record timing.
        binding.devModeLeft.setOnClickListener(ContinuousClickLeftListener(this))
        binding.devModeRight.setOnClickListener(ContinuousClickRightListener(this))
    }

    /**
     * true sets the account field to digits with at most 11 characters, false to an email keyboard
     * with at most 30; assigning filters replaces any filter set before.
     */
    private fun switchText(select: Boolean) {
        if (select) {
            binding.username.apply {
                filters = arrayOf(InputFilter.LengthFilter(11))
                inputType = InputType.TYPE_CLASS_NUMBER
                hint = getString(R.string.address_phone_hint)
            }
            binding.tvStart.text = getString(R.string.phone)
        } else {
            binding.username.apply {
                filters = arrayOf(InputFilter.LengthFilter(30))
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                hint = getString(R.string.hint_email)
            }
            binding.tvStart.text = getString(R.string.email)
        }
    }

    private fun initLoginAgreementView() {
        val textView: TextView = binding.loginAgreement
        val allText = getString(R.string.login_agreement_tips)
        val clickText = getString(R.string.user_agreement_click)
        val clickText2 = getString(R.string.privacy_policy_click)
        // indexOf gives -1 when a link phrase is missing from the tip text, and that link is then
        // skipped rather than spanning a wrong range.
        val indexOfClickText = allText.indexOf(clickText)
        val indexOfClickText2 = allText.indexOf(clickText2)

        val spannableString = SpannableString(allText)
        // The span covers [index, index + length); with the phrase at index 10 and length 4,
        // characters 10 to 13 become clickable.
        if (indexOfClickText != -1) {
            // 设置点击事件
            spannableString.setSpan(
                BluetiiClickableSpan(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                ) {
                    ShowWebViewActivity.start(this, AgreementUrl.getAgreementUrl(AgreementType.USER_AGREEMENT))
                },
                indexOfClickText,
                indexOfClickText + clickText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (indexOfClickText2 != -1) {
            // 设置点击事件
            spannableString.setSpan(
                BluetiiClickableSpan(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                ) {
                    ShowWebViewActivity.start(this, AgreementUrl.getAgreementUrl(AgreementType.PRIVACY_POLICY))
                },
                indexOfClickText2,
                indexOfClickText2 + clickText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
        // Without LinkMovementMethod the clickable spans receive no taps; the transparent
        // highlight keeps tapped text from being tinted.
        textView.movementMethod = LinkMovementMethod()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Login is enabled only when the trimmed account is non-blank and the trimmed password has at
     * least six characters: "abc12" (5) keeps it disabled, "abc123" enables it.
     */
    private fun formChange() {
        val password = binding.password.text.toString().trim()
        binding.btnLogin.isEnabled =
            binding.username.text.toString().trim().isNotBlank() && password.isNotBlank() && password.length >= 6
    }

    override fun initData() {
    }

    /**
     * finish removes the login screen so Back from MainActivity does not return here.
     */
    fun enter() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun startObserve() {
        // One emission can carry loading, data and an error together; each part is handled on its
        // own, in that order.
        loginViewModel.uiState.observe(this) {

            if (it.isLoading) {
                binding.loading.visibility = View.VISIBLE
            }
            // This overrides the form-based state set by formChange on every emission.
            binding.btnLogin.isEnabled = it.enableLoginButton
            // isPhone comes from the entered account, not from the reply: any "@" marks an email
            // login, and the result is stored under "is_phone".
            it.data?.let { result ->
                isPhone = !binding.username.text.toString().contains("@")
                putSpValue("is_phone", isPhone)
                binding.loading.visibility = View.GONE
                // an answer without a request to bind a phone enters the app like one without additional
                result.additional?.takeIf { b -> b.requireBindPhone }?.let {
                        // 弹窗让用户绑定手机号
                        BindingDialog(
                            cot = this,
                            type = BindingDialog.PHONE,
                            getCode = { phone ->
                                getCode(phone)
                            },
                            bindCode = { phone, code ->
                                bindCode(phone, code)
                            },
                            close = {
                                enter()
                            }
                        ).show()
                } ?: run {
                    // Reached when additional is null or its requireBindPhone is false.
                    toastInCenter(R.string.login_success)
                    enter()

                }

            }
            // Errors hide the spinner but leave the entered credentials in place for another try.
            it.errorMsg?.let { msg ->
                binding.loading.visibility = View.GONE
                toastInCenter(msg)
            }
        }
    }

    /**
     * Shows a popup below tvStart, shifted 20 pixels left, offering the mode opposite to isPhone;
     * tapping it clears both fields, flips isPhone and reconfigures the input through switchText.
     */
    private fun switchDialog() {
        val popView = this.layoutInflater.inflate(R.layout.dialog_switch, null)
        val tvSwitch = popView.findViewById<TextView>(R.id.tv_text)
        val rlLayout = popView.findViewById<RelativeLayout>(R.id.rl)

        if (isPhone) {
            tvSwitch.text = getString(R.string.email)
        } else {
            tvSwitch.text = getString(R.string.phone)
        }
        val popupWindow = PopupWindow(
            popView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.showAsDropDown(binding.tvStart, -20, 0)
        rlLayout.setOnClickListener {
            popupWindow.dismiss()
            binding.username.setText("")
            binding.password.setText("")
            isPhone = !isPhone
            switchText(isPhone)
        }
    }

    /**
     * Requests a verification code for the phone entered in BindingDialog; each call adds an
     * observer on the returned result, which only reports success or the error message as a toast.
     */
    fun getCode(phone: String) {
        viewModel.getCaptcha(
            Scene.ACCOUNT_REGISTRY.value,
            phone,
            TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value
        ).observe(this) {

            when (it) {
                is ApiResult.Success -> {
                    toast(getString(R.string.tips_verification_to_done))
                }

                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    /**
     * Only a successful bind enters the app; an error just shows its message and stays on this
     * screen.
     */
    fun bindCode(phone: String, code: String) {
        viewModel.updatePhone(phone, "", code).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    toast(getString(R.string.bind_success))
                    enter()
                }

                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    /**
     * Shifts the window left so index 0 holds the fifth-latest tap. Example: left taps at 10000,
     * 10300, 10600, 10900 and 11200 put 10000 first, which is at least 11200 - 1500 = 9700; a
     * right sequence starting at 10200 differs by 200, under 500, so developer mode opens.
     */
    internal fun continuousClickLeft() {
        // 从右向左移位、左移的时候最后一位空出来了
        System.arraycopy(leftHits, 1, leftHits, 0, leftHits.size - 1)
        // 获取开机至今毫秒时间放到空出来的最后一位
        leftHits[leftHits.size - 1] = SystemClock.uptimeMillis()
        // 1.5秒内点满5次，且与右侧点击序列的起始时间相差不到500毫秒时进入开发者模式
        if (leftHits[0] >= SystemClock.uptimeMillis() - 1500) {
            if (abs(rightHits[0] - leftHits[0]) < 500) {
                // Both windows are reset so a further left tap cannot reopen developer mode
                // straight away.
                leftHits = LongArray(5)
                rightHits = LongArray(5)
                startActivity(Intent(this, DevModeActivity::class.java));
            }
        }
    }

    /**
     * Needs five taps to fill the window because continuousClickLeft compares its oldest entry;
     * the check itself runs only on a left tap.
     */
    internal fun continuousClickRight() {
        // 从右向左移位、左移的时候最后一位空出来了
        System.arraycopy(rightHits, 1, rightHits, 0, rightHits.size - 1)
        // 获取开机至今毫秒时间放到空出来的最后一位
        rightHits[rightHits.size - 1] = SystemClock.uptimeMillis()
    }
}
