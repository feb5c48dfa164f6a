/*
 * Shows the partner agreement page in a WebView with a bottom button that shows a ten-second
 * countdown, started in onCreate. Tapping the button opens the first partner application step. If
 * that step reports the expected result code, this screen passes its own code back to the caller
 * and closes. onDestroy cancels the countdown.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.databinding.PartnerAgreementLayoutBinding
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.bluetti_cn.R

class PartnerAgreementActivity : BaseFullActivity() {

    private lateinit var binding: PartnerAgreementLayoutBinding

    private val countDownTimer: CountDownTimer by lazy {
        // The countdown runs 10000 ms with a 1000 ms interval. Each tick shows the whole seconds
        // left, so 9400 ms shows "9s".
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.bottomButton.text = (millisUntilFinished / 1000).toString() + "s"
            }

            /**
             * onFinish restores the button label and enables the button.
             */
            override fun onFinish() {
                binding.bottomButton.text = getString(R.string.become_a_partner)
                binding.bottomButton.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartnerAgreementLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.loadUrl(AgreementUrl.getAgreementUrl(AgreementType.PARTNER_AGREEMENT))
        binding.bottomButton.setOnClickListener {
            startActivityLauncher.launch(Intent(this, PartnerApplyPartOneActivity::class.java))
        }

        countDownTimer.start()
    }

    /**
     * The launcher is registered while the activity is being constructed, before it starts, which
     * registerForActivityResult requires. Only RESULT_FIRST_USER + 1 (2) sends RESULT_FIRST_USER +
     * 2 (3) back and finishes; any other code leaves this screen open.
     */
    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_FIRST_USER + 1) {
            setResult(Activity.RESULT_FIRST_USER + 2)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        countDownTimer.cancel()
    }
}
