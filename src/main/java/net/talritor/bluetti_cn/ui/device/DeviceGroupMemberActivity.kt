/*
 * Shows the details of one device-group member passed in through the intent and lets the user
 * change that member's remark name. beforeSetView inflates the binding, which initView then needs
 * for setContentView and every field update. initView fills the name, role, nickname and remark,
 * and links the remark row to an edit dialog. A confirmed edit goes through DeviceGroupModel, and
 * the remark row is refreshed only when the result is Success.
 */
package net.talritor.bluetti_cn.ui.device

import kotlin.LazyThreadSafetyMode
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceMemberDetailBinding
import net.talritor.bluetti_cn.ui.device.data.bean.BeanMember
import net.talritor.bluetti_cn.ui.device.data.bean.BeanRemarkName
import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.widget.CommonEditDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.Observer

class DeviceGroupMemberActivity : BaseFullActivity() {
    var beanMember: BeanMember? = null
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DeviceGroupModel>() }
    /**
     * Set in beforeSetView; since it is lateinit, reading it before that call throws.
     */
    lateinit var binding: DeviceMemberDetailBinding

    override fun beforeSetView() {
        binding = DeviceMemberDetailBinding.inflate(layoutInflater)
    }

    fun upTvNickName(name: String?, remarkName: String?) {
        binding.tvNick.setEndText(name)
        binding.tvRemark.setEndText(remarkName)
    }

    override fun initView() {
        setContentView(binding.root)
        // Null when the extra is missing; then name and role stay unset and a remark update sends
        // a null id.
        beanMember = intent.getParcelableExtra("parcelize_value")
        LogUtils.show("value", beanMember)
        beanMember?.let {
            binding.tvName.setEndText(it.realName)
            // Only 1 shows the admin label; any other value, 0 included, shows the common-member
            // label.
            if (it.isAdmin == 1) {
                binding.tvRole.setEndText(resources.getString(R.string.admin))
            } else {
                binding.tvRole.setEndText(resources.getString(R.string.common_member))
            }

        }
        binding.headTopView.apply {
            leftView.setOnClickListener { finish() }
            rightView.setOnClickListener { }
        }
        upTvNickName(beanMember?.nickName, beanMember?.remarkName)

        binding.tvRemark.setOnClickListener {
            CommonEditDialog.Builder(this, object : CommonEditDialog.DialogCallBack {
                override fun onCallBack(dialog: CommonEditDialog, value: String) {
                    viewModel.deviceGroupUpdateRemarkName(BeanRemarkName(value, beanMember?.id))
                        .observe(this@DeviceGroupMemberActivity, Observer {
                            if (it is ApiResult.Success) {
                                // Only the view gets the new remark; beanMember.remarkName keeps
                                // its old value.
                                upTvNickName(beanMember?.nickName, value)
                                toast(R.string.modifySuccess)
                            } else if (it is ApiResult.Error) {
                                // Falls back to the modifyFail string when the error carries no
                                // message.
                                toast(it.exception.msg ?: resources.getString(R.string.modifyFail))
                            }
                        })
                }

            })
                .setInputHint(getString(R.string.prompt_content))
                .setTitle(getString(R.string.modify_name))
                .create()
                .show()
        }
    }

    /**
     * Empty, because initView reads all data from the intent.
     */
    override fun initData() {

    }
}
