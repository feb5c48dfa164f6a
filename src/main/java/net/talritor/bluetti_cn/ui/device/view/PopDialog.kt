package net.talritor.bluetti_cn.ui.device.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import net.talritor.bluetti_cn.databinding.DeviceDialogGroupBinding
import net.talritor.bluetti_cn.ui.device.itf.ItfPopVIew

/**
 * The group menu of the group details screen (device_dialog_group): delete the group, invite a
 * member.
 */
object PopDialog {

    /**
     * Shows the menu under [anchor]; the chosen item closes it and is passed to [itf].
     */
    fun showMenu(anchor: View, context: Context, itf: ItfPopVIew) {
        val binding = DeviceDialogGroupBinding.inflate(LayoutInflater.from(context))
        val popup = PopupWindow(
            binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popup.isOutsideTouchable = true
        binding.tvDelGroup.setOnClickListener {
            popup.dismiss()
            itf.delGroup()
        }
        binding.tvInviteMember.setOnClickListener {
            popup.dismiss()
            itf.inviteGroupMember()
        }
        popup.showAsDropDown(anchor)
    }
}
