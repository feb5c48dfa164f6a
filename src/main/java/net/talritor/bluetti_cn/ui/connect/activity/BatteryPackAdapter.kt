package net.talritor.bluetti_cn.ui.connect.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.BMSRunningStatus
import net.talritor.bluetti_cn.ui.connect.BMSStatus
import net.talritor.bluetti_cn.ui.connect.ProtocolVersion
import net.talritor.bluetti_cn.ui.connect.bean.BmsPack

/**
 * Battery packs of DeviceBmsPackActivity. Row n shows pack n + 1; a pack not read yet shows its
 * zero defaults. The software version exists from protocol 1018 on, and only then (in upgrade
 * mode) does a row offer the upgrade button, R.id.btn_upgrade.
 */
class BatteryPackAdapter(
    data: MutableList<BmsPack>,
    private val protocolVer: Int,
    private val upgradeFlag: Boolean
) : BaseQuickAdapter<BmsPack, BaseViewHolder>(R.layout.device_item_bms_pack, data) {

    override fun convert(holder: BaseViewHolder, item: BmsPack) {
        val hasSoftVer = protocolVer >= ProtocolVersion.VER_1018.value
        holder.setText(
            R.id.tv_pack_name,
            context.getString(R.string.connect_battery_pack_index, holder.bindingAdapterPosition + 1)
        )
        holder.setText(
            R.id.tv_voltage,
            context.getString(R.string.connect_battery_pack_voltage, String.format("%.2fV", item.voltage))
        )
        holder.setText(R.id.tv_soc, context.getString(R.string.connect_battery_pack_soc, "${item.soc}%"))
        // Status and running status by their enum names; values outside the enums show nothing.
        val status = BMSStatus.values().firstOrNull { it.value == item.status }
            ?.let { context.getString(it.nameResId) } ?: ""
        val runningStatus = BMSRunningStatus.values().firstOrNull { it.value == item.runningStatus }
            ?.let { context.getString(it.nameResId) } ?: ""
        holder.setText(
            R.id.tv_status,
            context.getString(R.string.connect_battery_pack_status, "$status $runningStatus".trim())
        )
        // Versions are whole hundredths: 1005 shows as "v10.05".
        holder.setText(
            R.id.tv_soft_version,
            context.getString(
                R.string.connect_battery_pack_version,
                String.format("v%.02f", item.currentPackSoftVer / 100f)
            )
        )
        holder.getView<View>(R.id.tv_soft_version).visibility = if (hasSoftVer) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.btn_upgrade).visibility =
            if (upgradeFlag && hasSoftVer) View.VISIBLE else View.GONE
    }
}
