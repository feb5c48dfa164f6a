package net.talritor.bluetti_cn.ui.device.view

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.itf.ItfPopVIew

/**
 * The group menu of the group details screen.
 */
object PopDialog {
    private const val MENU_SET_DEFAULT = 1
    private const val MENU_DEL_GROUP = 2
    private const val MENU_INVITE_MEMBER = 3

    /**
     * Shows the menu under [anchor]: set default, delete group, invite member. The chosen item is
     * passed to [itf].
     */
    fun showMenu(anchor: View, context: Context, itf: ItfPopVIew) {
        val popup = PopupMenu(context, anchor)
        popup.menu.add(Menu.NONE, MENU_SET_DEFAULT, 0, R.string.set_default_group)
        popup.menu.add(Menu.NONE, MENU_DEL_GROUP, 1, R.string.del_group)
        popup.menu.add(Menu.NONE, MENU_INVITE_MEMBER, 2, R.string.invite_group_member)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                MENU_SET_DEFAULT -> itf.setDefault()
                MENU_DEL_GROUP -> itf.delGroup()
                MENU_INVITE_MEMBER -> itf.inviteGroupMember()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }
}
