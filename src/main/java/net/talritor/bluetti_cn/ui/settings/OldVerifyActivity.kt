/*
 * Shows a screen that checks the user's current email or phone with a captcha before letting them
 * bind a new one. The TYPE extra picks the tip text and the captcha template code, and the CONTENT
 * extra is the address shown and sent to the view model. A 90-second countdown starts in onCreate
 * and again on each resend tap, keeping the resend button disabled; onDestroy cancels it. Entering
 * the PIN validates it; on success BindNewActivity opens with the same type and content and this
 * screen finishes, and on error the message is toasted.
 */
package net.talritor.bluetti_cn.ui.settings

import android.os.Bundle
import android.os.CountDownTimer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.databinding.OldEmailVerifyActivityBinding
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_base.utils.toastInCenter
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

//验证旧邮箱或旧手机
class OldVerifyActivity : BaseFullActivity() {
    private lateinit var binding: OldEmailVerifyActivityBinding
    private val viewModel: UpdateAccountModel by viewModel()
    /**
     * The phone template is the default, so a missing TYPE (read as -1) or any value other than
     * EMAIL or PHONE keeps the phone code for resends.
     */
    private var resetMode = TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value
    /**
     * Lazy, so the timer is built on first use at the end of onCreate, after binding is assigned;
     * both callbacks write to binding.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(90_000, 1000) {
            override fun onFinish() {
                binding.resend.text = getString(R.string.captcha_resend)
                binding.resend.isEnabled = true
            }

            /**
             * With 45_500 ms left, 45500 / 1000 = 45, so the label reads the resend text followed
             * by "(45s)".
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.resend.isEnabled = false
                binding.resend.text = "${getString(R.string.captcha_resend)}${
                    String.format(
                        "(%ss)",
                        (millisUntilFinished / 1000).toString()
                    )
                }"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OldEmailVerifyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {

            // When TYPE matches neither constant, no branch runs and tvTips keeps whatever text
            // the layout gives it.
            if (intent.getIntExtra(TYPE, -1) == EMAIL) {
                tvTips.text = getString(R.string.confirm_email_text2)
                resetMode =
                    TemplateCode.CHANGE_SECURE_MAIL_CAPTCHA.value
            } else if (intent.getIntExtra(TYPE, -1) == PHONE) {
                tvTips.text = getString(R.string.confirm_phone_text2)
                resetMode =
                    TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value
            }
            tvContent.text = intent.getStringExtra(CONTENT)
            txtPinEntry.setOnPinEnteredListener {
                // A missing CONTENT is sent as an empty string. Each PIN entry starts a new
                // request whose result is observed for this activity's lifecycle.
                viewModel.captchaValidate(intent.getStringExtra(CONTENT) ?: "", it.toString())
                    .observe(this@OldVerifyActivity, { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // If TYPE is neither EMAIL nor PHONE, no screen is opened, but
                                // finish() below still closes this one.
                                if (intent.getIntExtra(TYPE, -1) == EMAIL) {
                                    BindNewActivity.start(
                                        this@OldVerifyActivity,
                                        EMAIL,
                                        intent.getStringExtra(CONTENT)
                                    )
                                } else if (intent.getIntExtra(TYPE, -1) == PHONE) {
                                    BindNewActivity.start(
                                        this@OldVerifyActivity,
                                        PHONE,
                                        intent.getStringExtra(CONTENT)
                                    )
                                }
                                finish()
                            }
                            is ApiResult.Error -> {
                                // A null message shows no toast.
                                result.exception.msg?.let { toastInCenter(it) }
                            }
                        }
                    })
            }

            resend.setOnClickListener {
                // The countdown restarts from 90 seconds before the request is sent, so the button
                // stays disabled whether the request succeeds or fails.
                countDownTimer.start()
                viewModel.getCaptcha(
                    Scene.ACCOUNT_OWNER_VALIDATE.value,
                    intent.getStringExtra(CONTENT) ?: "",
                    resetMode
                ).observe(this@OldVerifyActivity, { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            toast(getString(R.string.tips_verification_to_done))
                        }
                        is ApiResult.Error -> {
                            toast(result.exception.msg.toString())
                        }
                    }
                })
            }

            tvNotReceive.setOnClickListener {

            }
        }
        // Starts the countdown as soon as the screen opens, so resend is unavailable for its first
        // 90 seconds.
        countDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks or finish callbacks from touching the views after the
        // activity is gone.
        countDownTimer.cancel()
    }

    /**
     * Intent keys and TYPE values that callers put into the launching intent.
     */
    companion object {
        const val EMAIL = 1
        const val PHONE = 2

        const val CONTENT = "content"
        const val TYPE = "type"
    }

}
