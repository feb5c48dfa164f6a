/*
 * Bottom-anchored dialog that collects a phone number or an email address plus a captcha and hands
 * them to caller-supplied callbacks. The type passed in picks the icon, tip, hint and button
 * texts. All clicks go through onClick, which checks the trimmed input and then calls getCode,
 * bindCode or close. Requesting a code starts a CountDownTimer that keeps the resend link disabled
 * until it finishes. onStop ends the countdown and restores the link.
 */
package net.talritor.bluetti_cn.ui.login.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.databinding.BindingDialogBinding
import net.talritor.lib_base.utils.toast

class BindingDialog(
    private val cot: Context,
    private val type: Int,
    private var getCode: (type: String) -> Unit,
    private var bindCode: (phone: String, code: String) -> Unit,
    private var close: () -> Unit
) :
    Dialog(cot, R.style.bottomDialog),
    View.OnClickListener{

    /**
     * Assigned in onCreate; touching it before the dialog is created throws.
     */
    lateinit var binding: BindingDialogBinding

    /**
     * Holds the running captcha countdown so onStop can end it.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Compared against type; any other value leaves the layout's default texts in place.
         */
        val PHONE = 1
        val EMAIL = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(cot, R.layout.binding_dialog, null)
        binding = BindingDialogBinding.bind(view)
        setContentView(view)
        // Runs after setContentView so the sizing and gravity apply to a window that already has
        // its content.
        dialogParams()
        when (type) {
            PHONE -> {
                binding.ivPhone.setImageResource(R.mipmap.icon_bind_phone)
                binding.tvContent.text = cot.getString(R.string.bind_phone_tips)
                binding.etPhone.hint = cot.getString(R.string.pls_input_phone)
                binding.btnBindPhone.text = cot.getString(R.string.binding_phone)
            }
            EMAIL -> {
                binding.ivPhone.setImageResource(R.mipmap.icon_email)
                binding.tvContent.text = cot.getString(R.string.bind_email_tips)
                binding.etPhone.hint = cot.getString(R.string.prompt_contract_email)
                binding.btnBindPhone.text = cot.getString(R.string.binding_email)
            }
        }
        // The four clickable views share one listener and are told apart by view id in onClick.
        binding.tvCode.setOnClickListener(this)
        binding.btnBindPhone.setOnClickListener(this)
        binding.rlClose.setOnClickListener(this)
        binding.tvNotBind.setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        // cancel only stops the ticks, so onFinish is called by hand to put back the resend text
        // and re-enable the link.
        timer?.cancel()
        timer?.onFinish()
        timer = null
    }

    //Dialog布局属性
    private fun dialogParams() {

        val window = this.window!!
        //获取window的布局属性
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM//底部
        // Clearing the decor padding lets the full-width content reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attributes//设置给window
        // Tapping outside does not dismiss; only the close and not-bind views do.
        setCanceledOnTouchOutside(false)

    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.tvCode.id -> {
                // With empty trimmed input, a prompt matching the type is shown and no code is
                // requested.
                if(binding.etPhone.text.toString().trim().isEmpty()){
                    when (type) {
                        PHONE -> {
                            toast(cot, cot.getString(R.string.pls_input_phone))
                        }
                        EMAIL -> {
                            toast(cot, cot.getString(R.string.prompt_contract_email))
                        }
                    }
                    return
                }
                getCode(binding.etPhone.text.toString().trim())
                // 验证码倒计时，结束后可重新获取
                timer = object : CountDownTimer(Constants.CAPTCHA_COUNT_DOWN, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // A disabled link cannot start a second timer while this one is running.
                        binding.tvCode.isEnabled = false
                        binding.tvCode.text = "${(millisUntilFinished / 1000)}s"

                    }

                    override fun onFinish() {
                        binding.tvCode.setText(R.string.captcha_resend)
                        binding.tvCode.isEnabled = true
                    }
                }.start()
            }
            binding.btnBindPhone.id -> {
                if(binding.etPhone.text.toString().trim().isEmpty()){
                    when (type) {
                        PHONE -> {
                            toast(cot, cot.getString(R.string.pls_input_phone))
                        }
                        EMAIL -> {
                            toast(cot, cot.getString(R.string.prompt_contract_email))
                        }
                    }
                    return
                }

                if(binding.etCode.text.toString().trim().isEmpty()){
                    toast(cot, cot.getString(R.string.pls_input_code))
                    return
                }

                // Both values are trimmed. The dialog stays open, so dismissing after a successful
                // bind is left to the caller.
                bindCode(binding.etPhone.text.toString().trim(), binding.etCode.text.toString().trim())
            }

            binding.rlClose.id,binding.tvNotBind.id -> {
                close()
                // Dismissing stops the dialog, which runs onStop and so ends any running
                // countdown.
                dismiss()
            }
        }
    }

}
