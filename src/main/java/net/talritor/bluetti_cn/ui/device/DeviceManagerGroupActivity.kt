/*
 * Shows the current user's device groups and lets the user add a group or open one. upData fetches
 * the list through the view model and refills dataList, which the adapter also holds, then redraws
 * the rows. It runs on start, after a group is added and after the details screen asks for a
 * refresh. Details open through detailsLauncher, and its result is passed on to this screen's own
 * caller.
 */
package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.databinding.DeviceManagerGroupActivityBinding
import net.talritor.bluetti_cn.ui.device.adapter.AdpManagerGroup
import net.talritor.bluetti_cn.ui.device.data.bean.ContentData
import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.ui.device.itf.ClickBack
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.bluetti_cn.widget.CommonEditDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the user's groups; the head bar's right part adds one. A row opens the group's details:
 * 546 (renamed or deleted) reloads the list, 804 (show this group's devices) goes back to the tab.
 */
class DeviceManagerGroupActivity : BaseFullActivity() {

    lateinit var binding: DeviceManagerGroupActivityBinding
    val dataList = ArrayList<ContentData>()
    val viewmodel: DeviceGroupModel by viewModel()

    /**
     * The details screen's result is forwarded with setResult so the screen that opened this one
     * sees the same outcome. FINISH_ACT also closes this screen, and CODE_REFRESH_DATA reloads the
     * list here.
     */
    private val detailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Constants.FINISH_ACT) {
                setResult(Constants.FINISH_ACT)
                finish()
            } else if (it.resultCode == Constants.CODE_REFRESH_DATA) {
                setResult(Constants.CODE_REFRESH_DATA)
                upData()
            }
        }

    override fun beforeSetView() {
        binding = DeviceManagerGroupActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        // The adapter gets dataList itself, so upData clears and refills this same list and the
        // rows change only after notifyDataSetChanged.
        binding.recyclerview.adapter = AdpManagerGroup(this, dataList,
            object : ClickBack<ContentData> {
                override fun callback(t: ContentData) {
                    // The tapped group's id goes to the details screen in the STRINGVALUE extra.
                    detailsLauncher.launch(Intent(this@DeviceManagerGroupActivity, DeviceGroupDetailsActivity::class.java)
                        .putExtra(DeviceControlValue.STRINGVALUE, t.id))
                }
            }) { _, _ -> binding.recyclerview.adapter?.notifyDataSetChanged() }
        binding.headTopView.leftView.setOnClickListener { finish() }
        binding.headTopView.tvRight.setOnClickListener {
            CommonEditDialog.Builder(this, object : CommonEditDialog.DialogCallBack {
                override fun onCallBack(dialog: CommonEditDialog, value: String) {
                    // Any result other than Success shows the add-failed toast. On success the
                    // whole list is fetched again so the new group appears.
                    viewmodel.deviceGroupAdd(value, DeviceControlValue.userId()).observe(this@DeviceManagerGroupActivity, Observer {
                        if (it is ApiResult.Success) {
                            toast(R.string.addSuccess)
                            upData()
                        } else {
                            toast(R.string.addfail)
                        }
                    })
                }
            }).setInputHint(getString(R.string.prompt_content)).setTitle(getString(R.string.add_group)).create().show()
        }
    }

    override fun initData() {
        upData()
    }

    /**
     * Each call observes a new LiveData from the view model. Only a Success replaces the rows, so
     * after an error the old list stays, and a null content empties the list through orEmpty.
     */
    private fun upData() {
        viewmodel.deviceGroupList(DeviceControlValue.userId()).observe(this, Observer {
            if (it is ApiResult.Success) {
                dataList.clear()
                dataList.addAll(it.data?.content.orEmpty())
                binding.recyclerview.adapter?.notifyDataSetChanged()
            }
        })
    }
}
