/*
 * Lets the user replace the account's email or phone. The launch intent supplies the kind (1 for
 * email, 2 for phone) and the current value, and onCreate labels the old and new fields to match.
 * A verification code is requested for the new value, then the old value, new value and code are
 * sent through UpdateAccountModel. Each call returns a LiveData observed with this activity as
 * owner. A successful code request starts the resend countdown. A successful change either clears
 * stored login data and goes to the start page, or opens UserAccountInfoActivity, depending on the
 * saved "is_phone" flag.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import net.talritor.bluetti_cn.BluettiCNApp
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.databinding.BindNewEmailActivityBinding
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindNewActivity : BaseFullActivity() {

    private lateinit var binding: BindNewEmailActivityBinding
    private val viewModel by viewModel<UpdateAccountModel>()

    /**
     * Built lazily, so it first touches binding after onCreate has set it; a single instance ticks
     * once per second over Constants.CAPTCHA_COUNT_DOWN.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(Constants.CAPTCHA_COUNT_DOWN, 1000) {
            override fun onFinish() {
                binding.getCaptcha.text = getString(R.string.captcha_resend)
                binding.getCaptcha.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Disabled on every tick so the code cannot be re-requested until onFinish enables
                // the button again.
                binding.getCaptcha.isEnabled = false
                // Integer division truncates, so 59,400 ms left shows the resend label followed by
                // "(59s)".
                val s = String.format("(%ss)", millisUntilFinished / 1000)
                binding.getCaptcha.text = getString(R.string.captcha_resend) + s
            }
        }
    }

    companion object {

        /**
         * Extra keys and kind values; EMAIL and PHONE match the literals 1 and 2 compared in
         * onCreate and updateEmail.
         */
        const val TYPE = "type"
        const val CONTENT = "content"
        const val EMAIL = 1
        const val PHONE = 2

        /**
         * content is the value being replaced and may be null; updateEmail then sends an empty
         * string as the old value.
         */
        fun start(context: Context, type: Int, content: String?) {
            val intent = Intent(context, BindNewActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(CONTENT, content)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindNewEmailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.etOld.setText(intent.getStringExtra(CONTENT))
        // A missing TYPE extra reads as -1, so neither branch runs, the layout's default labels
        // stay, and confirming later sends nothing after the input checks.
        if (intent.getIntExtra(TYPE, -1) == 1) {
            binding.etOld.setTitle(getString(R.string.old_email_address))
            binding.etNew.setTitle(getString(R.string.new_email_address))
            binding.etNew.setHint(getString(R.string.hint_email_address))
        } else if (intent.getIntExtra(TYPE, -1) == 2) {
            binding.etOld.setTitle(getString(R.string.old_phone))
            binding.etNew.setTitle(getString(R.string.new_phone))
            binding.etNew.setHint(getString(R.string.ContactUs_hint_phone))
        }
        binding.getCaptcha.setOnClickListener {
            getCaptcha()
        }
        binding.confirm.setOnClickListener {
            updateEmail()
        }
    }

    private fun updateEmail() {
        // Both fields are checked before any request, and each empty field stops with its own
        // toast.
        val new = binding.etNew.text.toString().trim()
        if (new.isEmpty()) {
            toast(getString(R.string.not_null))
            return
        }
        val captchaCode = binding.edtCaptchaCode.text.toString().trim()
        if (captchaCode.isEmpty()) {
            toast(getString(R.string.prompt_captcha))
            return
        }

        // The old value comes from the intent, not from etOld, so text typed into that field is
        // never sent.
        val type = intent.getIntExtra(TYPE, -1)
        val content = intent.getStringExtra(CONTENT) ?: ""
        if (type == 1) {
            viewModel.updateEmail(
                new,
                content, binding.edtCaptchaCode.text.toString().trim()
            ).observe(this) {
                // Email change: the stored login is cleared when "is_phone" is false, and a
                // missing flag defaults to false, so it is cleared then too.
                if (it is ApiResult.Success) {

                    // The login account changed: clear saved credentials and return to the start page
                    if (!this.getSpValue("is_phone", false)) {
                        BluettiCNApp().appContext.putSpValue("last_login_account", "")
                        BluettiCNApp().appContext.putSpValue("last_login_password", "")
                        BluettiUtils.saveToken("")
                        BluettiUtils.toStartPage(this)
                    } else startActivity(
                        Intent(
                            this,
                            UserAccountInfoActivity::class.java
                        )
                    )
                    // Called after either navigation so this screen leaves the back stack.
                    finish()
                    toast(getString(R.string.modifySuccess))

                } else if (it is ApiResult.Error) {
                    // The server's message is shown as it comes, and the fields keep their input
                    // for another try.
                    toast(it.exception.msg.toString())
                }
            }
        } else if (intent.getIntExtra(TYPE, -1) == 2) {
            viewModel.updatePhone(
                new,
                content,
                binding.edtCaptchaCode.text.toString().trim()
            ).observe(this) {
                // Phone change: the stored login is cleared when "is_phone" is true, and a missing
                // flag defaults to true. So with no saved flag, either kind of change logs the
                // user out.
                if (it is ApiResult.Success) {
                    // The login account changed: clear saved credentials and return to the start page
                    if (this.getSpValue("is_phone", true)) {
                        BluettiCNApp().appContext.putSpValue("last_login_account", "")
                        BluettiCNApp().appContext.putSpValue("last_login_password", "")
                        BluettiUtils.saveToken("")
                        BluettiUtils.toStartPage(this)
                    } else startActivity(
                        Intent(
                            this,
                            UserAccountInfoActivity::class.java
                        )
                    )
                    finish()
                    toast(getString(R.string.modifySuccess))

                } else if (it is ApiResult.Error) {
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    private fun getCaptcha() {
        val new = binding.etNew.text.toString().trim()
        if (new.isEmpty()) {
            toast(getString(R.string.not_null))
            return
        }
        // The keyboard is hidden before the request so the toast and countdown are not covered.
        this.hideKeyboard()
        // The scene is the same for both kinds. Only PHONE selects the phone template, and any
        // other type, including -1, gets the mail template.
        viewModel.getCaptcha(
            scene = Scene.ACCOUNT_REGISTRY.value,
            recipient = new,
            templateCode = if (intent.getIntExtra(TYPE, -1) == PHONE) TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value else TemplateCode.CHANGE_SECURE_MAIL_CAPTCHA.value
        ).observe(this) {
            if (it is ApiResult.Success) {
                this.toast(R.string.tips_verification_to_done)
                // Started only after the server accepts the request, so a failed send leaves the
                // button enabled.
                countDownTimer.start()
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    /**
     * If the screen is only hidden and not finishing, the timer keeps running, so the button shows
     * the right state on return.
     */
    override fun onStop() {
        super.onStop()
        // Stops ticks from updating the button once the screen is closing.
        if (isFinishing) countDownTimer.cancel()
    }
}
