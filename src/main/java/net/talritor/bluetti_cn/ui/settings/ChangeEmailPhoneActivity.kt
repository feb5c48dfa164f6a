/*
 * Shows the signed-in account's current email or phone number, picked by the integer "type" extra,
 * and hands off to a confirmation screen to change it. initData fetches the account for the id
 * that UserViewModel supplies and observes the result. Only a Success result fills in the title,
 * icon, labels and button text, and stores the shown value in content. A click on the button
 * passes the same type and content on to EmailPhoneConfirmActivity and closes this screen.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.UserAccount
import net.talritor.bluetti_cn.databinding.ChangeEmailActivityBinding
import net.talritor.bluetti_cn.ui.login.viewmodel.LoginViewModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 邮箱、手机号管理界面（可修改的）
 * @property loginViewModel LoginViewModel
 * @property binding ChangeEmailActivityBinding
 */
class ChangeEmailPhoneActivity : BaseFullActivity(), View.OnClickListener {
    private val loginViewModel by viewModel<LoginViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    private lateinit var binding: ChangeEmailActivityBinding
    /**
     * Holds the email or phone value last shown; it stays null until a Success arrives with that
     * field present, and it is what the button click passes on.
     */
    private var content: String? = null

    companion object {
        const val TYPE = "type"
        const val EMAIL = 1
        const val PHONE = 2

        /**
         * type should be EMAIL or PHONE, because any other value matches no branch in either
         * userInfo or onClick.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ChangeEmailPhoneActivity::class.java).apply {
                putExtra(TYPE, type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeEmailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.changeBtn.setOnClickListener(this)
    }

    override fun initData() {
        userInfo()
    }

    private fun userInfo() {
        loginViewModel.getAccount(userViewModel.getUserId(this)).observe(this) { it: ApiResult<UserAccount> ->
            if (it is ApiResult.Success) {
                // A missing extra reads as -1, which matches neither branch, so nothing on the
                // screen is filled in.
                when (intent.getIntExtra(TYPE, -1)) {
                    EMAIL -> {
                        //邮箱
                        binding.headTopView.tvTitle.text = getString(R.string.safe_email)
                        // If the account has no email, the title is still set, but the icon,
                        // labels and button keep their layout values and content stays null.
                        it.data?.email?.apply {
                            binding.ivIcon.setImageResource(R.mipmap.ic_email)
                            binding.tvDesc.text = getString(R.string.current_email_text)
                            binding.tvContent.text = this
                            binding.changeBtn.text = getString(R.string.change_email_btn)
                            content = this
                        }
                    }
                    PHONE -> {
                        //手机号
                        binding.headTopView.tvTitle.text = getString(R.string.safe_phone)
                        it.data?.phone?.apply {
                            binding.ivIcon.setImageResource(R.mipmap.icon_safe_phone)
                            binding.tvDesc.text = getString(R.string.current_phone_text)
                            binding.tvContent.text = this
                            binding.changeBtn.text = getString(R.string.change_phone_btn)
                            content = this
                        }
                    }
                }
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            binding.changeBtn.id -> {
                when (intent.getIntExtra(TYPE, -1)) {
                    // The literals 1 and 2 equal EMAIL and PHONE, so the confirm screen gets the
                    // same type code this screen was started with.
                    EMAIL -> EmailPhoneConfirmActivity.start(
                        this,
                        1,
                        content
                    )
                    PHONE -> EmailPhoneConfirmActivity.start(
                        this,
                        2,
                        content
                    )
                }
                // finish runs even when the type matched no branch, so in that case the button
                // only closes the screen.
                finish()
            }
        }
    }
}
