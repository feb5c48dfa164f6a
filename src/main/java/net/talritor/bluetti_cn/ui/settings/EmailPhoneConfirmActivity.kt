/*
 * Confirms the user's current secure email or phone before it is changed: the TYPE extra picks
 * which field of the stored user info to show and which captcha template to use. Pressing the
 * confirm button asks UpdateAccountModel for a captcha under the account-owner validation scene,
 * sent to that email or number. On success it shows a toast, launches OldVerifyActivity with the
 * same content and type, then finishes; on error it shows the server message as a toast. The start
 * helper builds the launching Intent with the TYPE and CONTENT extras.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.databinding.EmailConfirmActivityBinding
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailPhoneConfirmActivity : BaseFullActivity() {
    private lateinit var binding: EmailConfirmActivityBinding

    private val viewModel by viewModel<UpdateAccountModel>()
    /**
     * Registered as a field initializer so it exists before the activity reaches the started
     * state, as the Activity Result API requires; its callback ignores the result.
     */
    private val secondConfirmResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Both are set in onCreate by the TYPE branch; for any other TYPE they keep their initial
     * values and are still sent with the captcha request.
     */
    private var content = ""
    private var templateCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmailConfirmActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If no user info is stored, nothing below runs: the texts stay as laid out and the button
        // gets no click listener.
        BluettiUtils.getUserInfo()?.let { userInfo ->
            when (intent?.getIntExtra(TYPE, -1)) {
                EMAIL -> {
                    binding.headTopView.tvTitle.text = (getString(R.string.safe_email))
                    content = userInfo.email.toString()
                    binding.tvConfirm.text = getString(R.string.confirm_email_text)
                    templateCode = TemplateCode.CHANGE_SECURE_MAIL_CAPTCHA.value
                }
                PHONE -> {
                    binding.headTopView.tvTitle.text = (getString(R.string.safe_phone))
                    content = userInfo.phone.toString()
                    binding.tvConfirm.text = getString(R.string.confirm_phone_text)
                    templateCode = TemplateCode.CHANGE_SECURE_PHONE_CAPTCHA.value
                }
            }
            binding.tvContent.text = content
            // Each tap starts a new getCaptcha call and attaches another observer to its result.
            binding.emailConfirmBtn.setOnClickListener {
                viewModel.getCaptcha(
                    Scene.ACCOUNT_OWNER_VALIDATE.value,
                    content,
                    templateCode
                ).observe(this) {
                    when (it) {
                        is ApiResult.Success -> {
                            toast(getString(R.string.tips_verification_to_done))
                            // TYPE is read again from the intent, so the next screen gets the same
                            // EMAIL or PHONE value that chose the template and the content shown.
                            when (intent?.getIntExtra(TYPE, -1)) {
                                EMAIL -> {
                                    Intent(this, OldVerifyActivity::class.java)
                                        .putExtra(CONTENT, content)
                                        .putExtra(TYPE, EMAIL)
                                        .let { intent ->
                                            secondConfirmResult.launch(intent)
                                        }
                                }
                                PHONE -> {
                                    Intent(this, OldVerifyActivity::class.java)
                                        .putExtra(CONTENT, content)
                                        .putExtra(TYPE, PHONE)
                                        .let { intent ->
                                            secondConfirmResult.launch(intent)
                                        }
                                }
                            }
                            finish()
                        }
                        is ApiResult.Error -> {
                            toast(it.exception.msg.toString())
                        }
                    }
                }
            }
        }

    }


    companion object {
        const val EMAIL = 1
        const val PHONE = 2
        const val TYPE = "type"
        const val CONTENT = "content"

        /**
         * Callers pass EMAIL or PHONE as type; content is stored under CONTENT alongside it.
         */
        fun start(context: Context, type: Int, content: String?) {
            val intent = Intent(context, EmailPhoneConfirmActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(CONTENT, content)
            context.startActivity(intent)
        }
    }
}
