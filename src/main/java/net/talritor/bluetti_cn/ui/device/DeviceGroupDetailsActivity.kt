/*
 * Shows one device group's name and members, and lets the user rename it, delete it, or pick it
 * for device control. initView builds the binding's views, the member adapter and the click
 * handlers. Each onResume then asks DeviceGroupModel for the group and refills dataList, the list
 * the adapter reads. Rename and delete go through the view model too. Their outcome goes back to
 * the calling screen as result codes from Constants.
 */
package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.databinding.DeviceGroupDetailsActivityBinding
import net.talritor.bluetti_cn.ui.device.adapter.AdpGroupMember
import net.talritor.bluetti_cn.ui.device.data.bean.BeanGroupMember
import net.talritor.bluetti_cn.ui.device.data.bean.BeanMember
import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.ui.device.itf.ClickBack
import net.talritor.bluetti_cn.ui.device.itf.ItfPopVIew
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.bluetti_cn.ui.device.view.PopDialog
import net.talritor.bluetti_cn.widget.CommonEditDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceGroupDetailsActivity : BaseFullActivity(), View.OnClickListener {


    lateinit var binding: DeviceGroupDetailsActivityBinding
    /**
     * Set from the launching intent in initView. The find, update and delete requests all use it.
     */
    lateinit var groupId: String
    /**
     * The adapter is given this same list object, so it must be changed in place (clear or addAll)
     * and the adapter notified; a new list here would not reach the adapter.
     */
    lateinit var dataList: ArrayList<BeanMember>

    val viewmodel: DeviceGroupModel by viewModel()
    override fun beforeSetView() {
        binding = DeviceGroupDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        groupId = intent.getStringExtra("STRINGVALUE") ?: ""
        dataList = ArrayList()
        // A tap on a member row opens DeviceGroupMemberActivity, passing the tapped BeanMember
        // under the "parcelize_value" key.
        binding.recyclerview.adapter =
            AdpGroupMember(
                dataList,
                object : ClickBack<BeanMember> {
                    override fun callback(t: BeanMember) {
                        startActivity(Intent(this@DeviceGroupDetailsActivity,DeviceGroupMemberActivity::class.java)
                            .putExtra("parcelize_value",t))

                    }

                }
            )
        binding.headTopView.leftView.setOnClickListener { finish() }
        binding.headTopView.rightView.setOnClickListener(this)
        binding.headTopView.tvRight.setOnClickListener(this)
        binding.tvGroupName.endTextView.setOnClickListener {
            CommonEditDialog.Builder(this,
                object : CommonEditDialog.DialogCallBack {
                    override fun onCallBack(dialog: CommonEditDialog, value: String) {
                        // The name label changes only after the server reports success; on any
                        // other result it keeps its old text.
                        viewmodel.deviceGroupUpdate(groupId, value).observe(this@DeviceGroupDetailsActivity, Observer {
                            when(it) {
                                is ApiResult.Success -> {
                                    binding.tvGroupName.setEndText(value)
                                    // Tells the calling screen to reload its data once this screen
                                    // closes.
                                    setResult(Constants.CODE_REFRESH_DATA)
                                    toast(R.string.modifySuccess)
                                }
                                else -> {
                                    toast(R.string.modifyFail)
                                }
                            }
                        })
                    }
                })
                .setInputHint(getString(R.string.prompt_content))
                .setTitle(getString(R.string.group_detail))
                .setCancelable(true).setCanceledOnTouchOutside(false).create().show()
        }
        binding.tvGroupDevice.setOnClickListener {
            // Stores the group in the shared DeviceControlValue holder before closing, so other
            // screens can read which group was picked. FINISH_ACT tells the caller this was a
            // selection, not an edit.
            DeviceControlValue.groupId = groupId
            setResult(Constants.FINISH_ACT)
            finish()
        }
        binding.recyclerview.visibility = View.GONE
        binding.tvMember.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first show, so the member list and name are reloaded
        // after returning from DeviceGroupMemberActivity.
        upData()
    }

    private fun upData() {
        viewmodel.deviceGroupFind(groupId,DeviceControlValue.userId()).observe(this, Observer {
            when(it) {
                is ApiResult.Success -> {
                    // Clears only on success, so a failed reload keeps the members already shown;
                    // if data is null, the list is left empty.
                    dataList.clear()
                    val data: BeanGroupMember? = it.data
                    data?.let { it1 ->
                        binding.tvGroupName.setEndText(it1.groupName)
                        dataList.addAll(it1.memberlist)
                        binding.recyclerview.adapter?.notifyDataSetChanged()
                        if(it1.isDefault == 1){
                            //默认分组禁止修改
                            binding.headTopView.showRightIcon(false)
                        }
                    }
                }
                else -> {
                    // A failed lookup is only logged; nothing is shown to the user.
                    LogUtils.show(this@DeviceGroupDetailsActivity,"fail")
                }
            }
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Only the right-hand header view opens the menu. A click on tvRight goes to this
            // method too, but does nothing unless its id matches.
            binding.headTopView.rightView.id -> {
                PopDialog.showMenu(v, this, object : ItfPopVIew {
                    // Of the menu's callbacks, only delete does anything here.
                    override fun setDefault() {
                    }

                    override fun delGroup() {
                        delGroupHttp()
                    }

                    override fun inviteGroupMember() {
                    }

                })
            }
        }
    }

    fun delGroupHttp() {
        viewmodel.deviceGroupDelete(groupId).observe(this, Observer {
            when(it) {
                is ApiResult.Success -> {
                    // On success the caller is told to refresh and this screen closes. On failure
                    // a toast is shown and the screen stays open.
                    setResult(Constants.CODE_REFRESH_DATA)
                    toast(R.string.delsuccess)
                    finish()
                }
                else -> {
                    toast(R.string.delfail)
                }
            }
        })
    }


    override fun initData() {
    }
}
