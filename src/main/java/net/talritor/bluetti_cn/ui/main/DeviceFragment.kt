package net.talritor.bluetti_cn.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.bluettiLoadRound
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.DeviceListItemBinding
import net.talritor.bluetti_cn.databinding.TabFragmentDeviceBinding
import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectionActivityV2
import net.talritor.bluetti_cn.ui.device.DeviceManagerGroupActivity
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity
import net.talritor.bluetti_cn.ui.device.data.bean.ContentData
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.model.DeviceGroupModel
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.bluetti_cn.ui.footprint.activity.FootprintHomeActivity
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleListActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The device tab: the devices of the current group (DeviceControlValue.groupId), page by page,
 * with pull to refresh and an empty view. The head bar shows the group's name (tap: the list of
 * groups) and an add button (the QR scanner, bind mode); the banner above the list opens the
 * footprint map. A tapped device opens its home screen with "device_bean" (its menu: the settings).
 */
class DeviceFragment : Fragment(R.layout.tab_fragment_device) {

    private lateinit var binding: TabFragmentDeviceBinding
    private val groupModel: DeviceGroupModel by viewModel()
    private val footprintModel: FootprintShareModel by viewModel()
    private val adapter = DeviceListAdapter { openDevice(it) }

    /** The group whose devices are listed, null until the group list has come. */
    private var currentGroup: ContentData? = null
    private var devicePage: LiveData<PagedList<DeviceBean>>? = null

    /**
     * A bind (0x222) from the scanner, a device renamed (803) through its settings (via its home), or a
     * group chosen (804), renamed or deleted (546) in the group details, changes what the list shows.
     */
    private val refreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 0x222 || it.resultCode == Constants.CODE_DEVICE_UPDATE_NAME || it.resultCode == Constants.FINISH_ACT || it.resultCode == Constants.CODE_REFRESH_DATA) refresh()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TabFragmentDeviceBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        initView()
        refresh()
        loadBanner()
    }

    private fun initView() {
        binding.headTopView.apply {
            // The tab has nothing to go back to.
            leftView.visibility = View.GONE
            tvLeft.apply { setText(R.string.after_sale_service); setOnClickListener { startActivity(Intent(requireContext(), AfterSaleListActivity::class.java)) } }
            setTitle(R.string.my_device)
            setRightIcon(R.mipmap.ic_device_add)
            rightView.setOnClickListener {
                refreshLauncher.launch(
                    DeviceScanActivity.startIntent(requireContext(), DeviceScanActivity.FLAG_DEVICE_BIND)
                )
            }
            tvTitle.setOnClickListener {
                refreshLauncher.launch(Intent(requireContext(), DeviceManagerGroupActivity::class.java))
            }
        }
        binding.rvDeviceList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDeviceList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.layoutDataEmpty.tvMsg.setText(R.string.device_list_empty)
        binding.layoutDataEmpty.root.visibility = View.GONE
        binding.ivBanner.visibility = View.GONE

        // A device bound, unbound or renamed elsewhere.
        LiveEventBus.get<Any>("bluetti.update").observe(viewLifecycleOwner) { refresh() }
    }

    /**
     * Fetches the groups, keeps the current one (or else the default one, or else the first) as
     * the current group, and lists its devices.
     */
    private fun refresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        groupModel.deviceGroupList(DeviceControlValue.userId()).observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                val groups = result.data?.content.orEmpty()
                val group = groups.firstOrNull { it.id == DeviceControlValue.groupId }
                    ?: groups.firstOrNull { it.isDefault == 1 }
                    ?: groups.firstOrNull()
                showGroup(group)
            } else if (result is ApiResult.Error) {
                binding.swipeRefreshLayout.isRefreshing = false
                requireContext().toast(result.exception.msg ?: getString(R.string.http_network_disconnection))
            }
        }
    }

    private fun showGroup(group: ContentData?) {
        val groupChanged = group?.id != currentGroup?.id || devicePage == null
        currentGroup = group
        if (group == null) {
            binding.headTopView.setTitle(R.string.my_device)
            devicePage?.removeObservers(viewLifecycleOwner)
            devicePage = null
            adapter.submitList(null)
            showEmpty(true)
            return
        }
        DeviceControlValue.groupId = group.id
        binding.headTopView.setTitle(group.groupName)
        val groupId = group.id.toLongOrNull()
        if (groupId == null) {
            showEmpty(true)
            return
        }
        if (!groupChanged) {
            // Same group: the page source is invalidated and the list reloads from page 1.
            groupModel.refreshDevicePage()
            return
        }
        devicePage?.removeObservers(viewLifecycleOwner)
        devicePage = groupModel.deviceListPage(groupId, DeviceControlValue.userId()).also { page ->
            page.observe(viewLifecycleOwner) { list ->
                adapter.submitList(list)
                showEmpty(list.isEmpty())
            }
        }
    }

    private fun showEmpty(empty: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.layoutDataEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * The first campaign banner with a picture is shown above the list; a tap opens the footprint
     * map with its pictures. No banner: the view stays hidden.
     */
    private fun loadBanner() {
        footprintModel.deviceImg().observe(viewLifecycleOwner) { result ->
            val banner: BeanBannerInfo? = (result as? ApiResult.Success)?.data
                ?.firstOrNull { it.imageUrl.isNotBlank() }
            if (banner == null) {
                binding.ivBanner.visibility = View.GONE
                return@observe
            }
            binding.ivBanner.visibility = View.VISIBLE
            binding.ivBanner.bluettiLoadUrl(banner.imageUrl)
            binding.ivBanner.setOnClickListener {
                FootprintHomeActivity.start(requireContext(), banner.imageUrl, banner.attachedImageUrl)
            }
        }
    }

    private fun openDevice(device: DeviceBean) {
        // not near it by Bluetooth: the device is reached through the broker, on its SN's topic
        ConnectManager.getInstance(requireContext().applicationContext).takeIf { !it.isBluetoothConnected() }?.run {
            connectionMode = ConnectionMode.REMOTE
            deviceModel = device.model.orEmpty()
            mqttSubscribe(device.sn.orEmpty())
        }
        refreshLauncher.launch(
            Intent(requireContext(), DeviceConnectionActivityV2::class.java)
                .putExtra("device_bean", device)
        )
    }

    private class DeviceListAdapter(private val onClick: (DeviceBean) -> Unit) :
        PagedListAdapter<DeviceBean, DeviceHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
            DeviceHolder(DeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
            val device = getItem(position) ?: return
            holder.binding.apply {
                tvDeviceName.text = device.name ?: device.model
                tvDeviceModel.text = device.model
                tvDeviceSn.text = device.sn
                ivDevice.bluettiLoadRound(device.imgUrl)
                root.setOnClickListener { onClick(device) }
            }
        }
    }

    private class DeviceHolder(val binding: DeviceListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DeviceBean>() {
            override fun areItemsTheSame(oldItem: DeviceBean, newItem: DeviceBean) =
                oldItem.id == newItem.id && oldItem.sn == newItem.sn

            override fun areContentsTheSame(oldItem: DeviceBean, newItem: DeviceBean) = oldItem == newItem
        }
    }
}
