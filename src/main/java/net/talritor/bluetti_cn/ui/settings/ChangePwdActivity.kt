/*
 * Lets the user change their account password from three masked fields. Typing in any field
 * rechecks whether save is enabled. Tapping save sends the new password, its confirmation and a
 * SHA-256 hash of the old one through the view model. The result is observed with this activity as
 * lifecycle owner: success opens the start page and closes this screen, while an error only shows
 * its message.
 */
package net.talritor.bluetti_cn.ui.settings

import android.os.Bundle
import android.text.InputType
import android.view.View
import kotlin.LazyThreadSafetyMode
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.databinding.ChangePwdActivityBinding
import net.talritor.bluetti_cn.ui.settings.viewmodel.UpdateAccountModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.Sha256
import net.talritor.lib_base.utils.afterTextChanged
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChangePwdActivity : BaseFullActivity(), View.OnClickListener {

    private lateinit var binding: ChangePwdActivityBinding

    /**
     * Created on first use, when save is tapped on the main thread, so the lazy skips locking.
     */
    private val userAccountModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UpdateAccountModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePwdActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Masks the text in all three fields.
        binding.edtOldPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.edtNewPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.edtOldPwd.editTextView.afterTextChanged { formChange() }
        binding.edtNewPwd.editTextView.afterTextChanged { formChange() }
        binding.edtNewPwdConfirm.editTextView.afterTextChanged { formChange() }
        binding.save.setOnClickListener(this)
    }

    private fun formChange() {
        // Save is enabled only when all three fields are non-blank; for example, a new password of
        // only spaces keeps it disabled.
        binding.save.isEnabled =
            binding.edtOldPwd.text.toString().isNotBlank() && binding.edtNewPwd.text.toString()
                .isNotBlank() && binding.edtNewPwdConfirm.text.toString().isNotBlank()
    }

    override fun onClick(v: View) {
        // The activity is its own click listener, so the id is checked before acting.
        if (v.id == R.id.save) {
            // Arguments: confirmed new password, new password, SHA-256 of the old password
            userAccountModel.changePwd(
                binding.edtNewPwdConfirm.text.toString(),
                binding.edtNewPwd.text.toString(),
                Sha256.getSHA256(binding.edtOldPwd.text.toString())
            ).observe(this) {
                when (it) {
                    is ApiResult.Success -> {
                        toast(R.string.prompt_modify_password)
                        BluettiUtils.toStartPage(this)
                        // Finishing after navigation keeps the back button from returning here.
                        finish()
                    }

                    is ApiResult.Error -> {
                        // A null error message gives an empty toast.
                        toast(it.exception.msg ?: "")
                    }
                }
            }
        }
    }

}
