/*
 * Shows the signed-in user's profile and sends each row to the screen that edits it. initData
 * first shows the stored copy, and every onResume then fetches the user from the server, saves it
 * and shows it again. Each change made here (nickname result, gender choice, avatar upload) ends
 * in showUserInfo, the one place that sets userInfo and the row texts. The binding is set in
 * initView, so initView must run before showUserInfo or onClick touch a view. Logout clears the
 * local login and goes to the start page.
 */
package net.talritor.bluetti_cn.ui.settings

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.PermissionChecker
import java.io.File
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.databinding.UserAccountInfoActivityBinding
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.login.viewmodel.LoginViewModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 账号信息界面：头像、昵称、性别、手机号、邮箱、收货地址、安全中心，以及退出登录
 */
class UserAccountInfoActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Set in initView and read by showUserInfo and onClick; it is lateinit, so any use before
     * initView throws.
     */
    private lateinit var binding: UserAccountInfoActivityBinding
    private val userViewModel by viewModel<UserViewModel>()
    private val loginViewModel by viewModel<LoginViewModel>()

    /**
     * The user shown on screen: the stored copy first, replaced by the server's on every resume.
     */
    private var userInfo: UserInfo? = null

    // 修改昵称界面以返回码1和"new_nick_name"带回新昵称
    private val nickNameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1) {
                // A result without the extra is ignored, so the screen keeps the old nickname.
                val nickName = result.data?.getStringExtra("new_nick_name") ?: return@registerForActivityResult
                // While no user has been shown yet, the new nickname is dropped here; onResume's
                // reload still brings the server's value.
                userInfo?.let {
                    it.nickName = nickName
                    // Saving before showing keeps the stored copy and the screen the same.
                    BluettiUtils.saveUserInfo(it)
                    showUserInfo(it)
                }
            }
        }

    /**
     * All nine views report to onClick, which tells them apart by view id.
     */
    override fun initView() {
        binding = UserAccountInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvChangeAvatar.setOnClickListener(this)
        binding.itemNickname.setOnClickListener(this)
        binding.itemGender.setOnClickListener(this)
        binding.itemPhone.setOnClickListener(this)
        binding.itemEmail.setOnClickListener(this)
        binding.itemAddress.setOnClickListener(this)
        binding.itemSecurity.setOnClickListener(this)
        binding.logout.setOnClickListener(this)
    }

    override fun initData() {
        // The stored copy fills the screen at once, before the server answers.
        showUserInfo(BluettiUtils.getUserInfo())
    }

    /**
     * Reloads the user on every return, so changes made on the nickname, email, phone or security
     * screens show up here.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // observe(this) ties the observer to this activity's lifecycle. A Success with null data
        // changes nothing, and results that are neither Success nor Error are ignored.
        userViewModel.getUserInfo().observe(this) {
            if (it is ApiResult.Success) {
                it.data?.let { user ->
                    BluettiUtils.saveUserInfo(user)
                    showUserInfo(user)
                }
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    private fun showUserInfo(user: UserInfo) {
        userInfo = user
        binding.ivAvatar.bluettiLoadAvatar(user.avatar ?: "")
        binding.itemNickname.setEndText(user.nickName)
        // Any sex value other than 1 or 2, for example 0, shows an empty text.
        binding.itemGender.setEndText(
            when (user.sex) {
                SEX_MALE -> getString(R.string.gender_male)
                SEX_FEMALE -> getString(R.string.gender_female)
                else -> ""
            }
        )
        // An unbound phone or email shows the bind hint, as the security centre does.
        binding.itemPhone.setEndText(user.phone ?: getString(R.string.click_to_bind))
        binding.itemEmail.setEndText(user.email ?: getString(R.string.click_to_bind))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The avatar image and the text next to it both open the same picker.
            binding.ivAvatar.id, binding.tvChangeAvatar.id -> {
                pickAvatar()
            }
            binding.itemNickname.id -> {
                nickNameLauncher.launch(Intent(this, ChangeNickNameActivity::class.java))
            }
            binding.itemGender.id -> {
                chooseGender()
            }
            binding.itemPhone.id -> {
                // A bound phone opens the change flow; binding a new one is done in the security
                // centre.
                if (userInfo?.phone.isNullOrEmpty()) {
                    startActivity(Intent(this, SecurityCenterActivity::class.java))
                } else {
                    ChangeEmailPhoneActivity.start(this, ChangeEmailPhoneActivity.PHONE)
                }
            }
            binding.itemEmail.id -> {
                // Same rule as the phone row: a null or empty email opens the security centre, and
                // a bound one opens the email change flow.
                if (userInfo?.email.isNullOrEmpty()) {
                    startActivity(Intent(this, SecurityCenterActivity::class.java))
                } else {
                    ChangeEmailPhoneActivity.start(this, ChangeEmailPhoneActivity.EMAIL)
                }
            }
            binding.itemAddress.id -> {
                startActivity(Intent(this, AddressManagerActivity::class.java))
            }
            binding.itemSecurity.id -> {
                startActivity(Intent(this, SecurityCenterActivity::class.java))
            }
            binding.logout.id -> {
                // logout runs only from the dialog's callback, never straight from the tap.
                ShowDialogUtils.showCommonDialog(this, getString(R.string.prompt_logout)) {
                    logout()
                }
            }
        }
    }

    /**
     * Picks one picture, uploads it as the avatar and then reloads the user for the new avatar URL.
     */
    private fun pickAvatar() {
        if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // This tap only asks for permission; the picker opens on the next tap once granted.
            PermissionChecker.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE
            )
            return
        }
        // maxSelectNum is 1, so only the first picked item is used; an empty result does nothing.
        PictureSelectorHelper.create(this, maxSelectNum = 1) { result ->
            val media = result.firstOrNull() ?: return@create
            uploadAvatar(File(localPath(media)))
        }
    }

    /**
     * Pictures under the picker's compression threshold have no compressed copy, so the original
     * path is used for them.
     */
    private fun localPath(media: LocalMedia): String {
        return if (media.isCompressed && !media.compressPath.isNullOrEmpty()) {
            media.compressPath
        } else {
            // realPath is used first, and path only when realPath is null.
            media.realPath ?: media.path
        }
    }

    private fun uploadAvatar(file: File) {
        // The avatar is not set locally after the upload: on Success, loadUserInfo fetches the
        // user again, so showUserInfo gets the avatar URL from the server.
        userViewModel.setUserAvatar(userViewModel.getUserId(this), listOf(file)).observe(this) {
            if (it is ApiResult.Success) {
                toast(R.string.modifySuccess)
                loadUserInfo()
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    private fun chooseGender() {
        // Without a shown user there is nothing to edit, so the tap does nothing.
        val user = userInfo ?: return
        val items = arrayOf(getString(R.string.gender_male), getString(R.string.gender_female))
        // The list index maps to the server value: 0 is male (1), 1 is female (2).
        val checked = when (user.sex) {
            SEX_MALE -> 0
            SEX_FEMALE -> 1
            else -> -1
        }
        // A checked index of -1 opens the list with no item chosen.
        AlertDialog.Builder(this)
            .setSingleChoiceItems(items, checked) { dialog, which ->
                dialog.dismiss()
                val sex = if (which == 0) SEX_MALE else SEX_FEMALE
                // Choosing the current value only closes the dialog, and no request is sent.
                if (sex == user.sex) return@setSingleChoiceItems
                // This changes the same object that userInfo holds before the server answers. On
                // Error, loadUserInfo replaces it with the server's copy, so the screen drops the
                // choice.
                user.sex = sex
                userViewModel.updateUserInfo(user).observe(this) {
                    if (it is ApiResult.Success) {
                        BluettiUtils.saveUserInfo(user)
                        showUserInfo(user)
                    } else if (it is ApiResult.Error) {
                        toast(it.exception.msg.toString())
                        loadUserInfo()
                    }
                }
            }
            .show()
    }

    /**
     * The local login is cleared whatever the server answers, so a user whose token already
     * expired can still leave. The last account stays stored for the login form.
     */
    private fun logout() {
        // Every result the LiveData delivers clears the login; an Error only adds a toast before
        // that.
        loginViewModel.logout().observe(this) {
            if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
            BluettiUtils.clearLoginInfo()
            // Removes the stored user and the is_phone value along with the login cleared just
            // before.
            putSpValue("user_info", null)
            putSpValue("is_phone", null)
            BluettiUtils.toStartPage(this)
            // Finishing after starting the start page means Back does not return to this screen.
            finish()
        }
    }

    companion object {
        /**
         * Request code passed to requestPermissions for the storage prompt.
         */
        private const val REQUEST_STORAGE = 1
        /**
         * Server values for sex; chooseGender maps them to and from dialog indexes.
         */
        const val SEX_MALE = 1
        const val SEX_FEMALE = 2
    }
}
