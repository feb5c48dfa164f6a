package net.talritor.bluetti_cn.ui.device.itf

/**
 * Actions of the group menu shown by PopDialog.
 */
interface ItfPopVIew {
    fun setDefault()

    fun delGroup()

    fun inviteGroupMember()
}
