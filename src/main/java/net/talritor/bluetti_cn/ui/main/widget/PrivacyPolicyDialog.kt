/*
 * Shows a dialog that cannot be cancelled and asks the user to accept the user agreement and
 * privacy policy before continuing. The init block builds the message text with up to two tappable
 * phrases, each opening its agreement page in ShowWebViewActivity. The agree and disagree buttons
 * both route through onClick, which closes the dialog and then runs the matching lambda. show
 * sizes the window before displaying it.
 */
package net.talritor.bluetti_cn.ui.main.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.databinding.DialogAlertPrivacyPolicyBinding
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.lib_base.utils.getScreenWidth
import net.talritor.lib_common_ui.textview.BluetiiClickableSpan
import net.talritor.lib_common_ui.textview.OnSpanClickCallback

class PrivacyPolicyDialog(private val cxt: Context, private var agree: () -> Unit, private var disagree: () -> Unit) :
    Dialog(cxt, R.style.commonDialogStyle), View.OnClickListener {

    var binding: DialogAlertPrivacyPolicyBinding

    init {
        val view = View.inflate(cxt, R.layout.dialog_alert_privacy_policy, null)
        binding = DialogAlertPrivacyPolicyBinding.bind(view)
        setContentView(view)
        // Back presses and outside taps cannot close the dialog, so the user can leave it only
        // through the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvTitle.apply {
            text = cxt.getString(R.string.welcome_privacy_policy_dialog_title)
        }
        binding.tvMessage.apply {
            val originStr = cxt.getString(R.string.welcome_privacy_policy_dialog_tips1)
            val clickSpacText1 = cxt.getString(R.string.user_agreement_click)
            val clickSpacText2 = cxt.getString(R.string.privacy_policy_click)
            // indexOf returns the first match, or -1 when the localized message lacks the phrase,
            // and then that phrase gets no span. For example, if the phrase "User Agreement"
            // starts at 5, the span covers indices 5 up to 19, exclusive.
            val startIndexForText1 = originStr.indexOf(clickSpacText1)
            val startIndexForText2 = originStr.indexOf(clickSpacText2)
            val spannableString = SpannableString(originStr)

            if (startIndexForText1 != -1) {
                spannableString.setSpan(
                    BluetiiClickableSpan(
                        ContextCompat.getColor(cxt, R.color.colorPrimary),
                        callback = object : OnSpanClickCallback {
                            override fun onSpanClick() {
                                ShowWebViewActivity.start(cxt, AgreementUrl.getAgreementUrl(AgreementType.USER_AGREEMENT))
                            }
                        }),
                    startIndexForText1,
                    (startIndexForText1 + clickSpacText1.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (startIndexForText2 != -1) {
                spannableString.setSpan(
                    BluetiiClickableSpan(
                        ContextCompat.getColor(cxt, R.color.colorPrimary),
                        callback = object : OnSpanClickCallback {
                            override fun onSpanClick() {
                                ShowWebViewActivity.start(cxt, AgreementUrl.getAgreementUrl(AgreementType.PRIVACY_POLICY))
                            }
                        }),
                    startIndexForText2,
                    (startIndexForText2 + clickSpacText2.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The spans take effect only once the SpannableString is set as the text.
            text = spannableString
            // Spans receive taps only with LinkMovementMethod, and the transparent highlight keeps
            // the tapped phrase from being shaded.
            movementMethod = LinkMovementMethod()
            highlightColor = Color.TRANSPARENT

        }
        binding.btnPositive.setText(R.string.common_agree)
        binding.btnNegative.setText(R.string.common_disagree)
        binding.btnPositive.setOnClickListener(this)
        binding.btnNegative.setOnClickListener(this)
    }

    override fun show() {
        // The window width must be set before super.show(). On a 1080 px wide screen the dialog is
        // 972 px wide, and its height wraps the content.
        window?.setLayout((context.getScreenWidth().toFloat() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        super.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnPositive.id -> {
                // The dialog is dismissed before the callback runs, so it is already closed if the
                // callback navigates away or finishes the host.
                dismiss()
                this.agree()
            }

            binding.btnNegative.id -> {
                dismiss()
                this.disagree()
            }
        }
    }
}
