/*
 * Lets the user edit their nickname. onCreate loads the user info, keeps the returned object and
 * pre-fills the field, selecting all of its text on focus. On confirm, empty input is rejected
 * with a toast. Otherwise the nickname is written into the kept object and sent to updateUserInfo,
 * and on success the activity returns result code 1 with the new name under "new_nick_name" and
 * finishes.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.databinding.ChangeNicknameActivityBinding
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toastInCenter
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改用户账号昵称界面
 * @property userViewModel UserViewModel
 * @property binding ChangeNicknameActivityBinding
 */
class ChangeNickNameActivity : BaseFullActivity(), View.OnClickListener {

    private val userViewModel by viewModel<UserViewModel>()
    private lateinit var binding: ChangeNicknameActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeNicknameActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModel.getUserInfo().observe(this) {
            if (it is ApiResult.Success) {
                userInfo = it.data
                binding.nickName.setText(it.data?.nickName)
                binding.nickName.setSelectAllOnFocus(true)
            }
        }
        binding.confirm.setOnClickListener(this)
    }

    /**
     * Set only by a Success from getUserInfo; while it is null, pressing confirm sends nothing.
     */
    private var userInfo: UserInfo? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                binding.nickName.text?.let {
                    // Only a length of zero is rejected, so a name made of spaces has nonzero
                    // length and is sent.
                    if (it.isEmpty()) {
                        toastInCenter(R.string.prompt_input_nickname)
                        return
                    }
                }
                userInfo?.apply {
                    // The change is made on the held object itself, which is then sent whole, so
                    // its other fields go out as they were loaded.
                    nickName = binding.nickName.text.toString()
                    // Observed with this activity as owner; only Success leads to a result, and
                    // any other outcome leaves the screen open with no message.
                    userViewModel.updateUserInfo(this).observe(this@ChangeNickNameActivity) {
                        if (it is ApiResult.Success) {
                            // The extra carries the field's text as it reads when the success
                            // arrives.
                            setResult(1, Intent().putExtra("new_nick_name", binding.nickName.text.toString()))
                            finish()
                        }
                    }
                }
            }
        }
    }
}
