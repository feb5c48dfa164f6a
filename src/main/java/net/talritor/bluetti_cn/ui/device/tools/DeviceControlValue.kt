/*
 * Per-user settings and resource helpers backed by shared preferences and BaseApp.context; every
 * stored key gets "&" plus the current user id appended, so users on one device keep separate
 * values.
 */
package net.talritor.bluetti_cn.ui.device.tools

import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.putSpValue

object DeviceControlValue {
    fun userId(): String {
        return BluettiUtils.getUserId()
    }

    const val STRINGVALUE = "STRINGVALUE"
    const val POST_OFFICIAL = "POST_OFFICIAL"

    /**
     * Stored under "current_group_id&<userId>"; reads return "-1" when nothing has been saved for
     * this user.
     */
    var groupId: String
        get() {
            return getSpValue(BaseApp.context, "current_group_id" + "&" + userId(), "-1") as String
        }
        set(groupId) {
            putSpValue(BaseApp.context, "current_group_id" + "&" + userId(), groupId)
        }

    fun setKey(key: String, value: String) {
        putSpValue(BaseApp.context, key + "&" + userId(), value)
    }

    /**
     * Returns an empty string when no value was saved; key "mode" for user "42" reads "mode&42".
     */
    fun getKey(key: String): String {
        return getSpValue(BaseApp.context, key + "&" + userId(), "") as String
    }

    fun getDim(res: Int): Float {
        return BaseApp.context.resources.getDimension(res)
    }

    fun getColor(res: Int): Int {
        // Passing null as the theme resolves the color without theme attributes.
        return BaseApp.context.resources.getColor(res, null)
    }

    /**
     * 获取屏幕宽度
     * @return
     */
    val width: Int
        get() {
            val resources = BaseApp.context.resources
            val dm = resources.displayMetrics
            return dm.widthPixels
        }

    val testId: String
        get() = "17a90fa1421cd86c638f0c3778f"
    val testId2: String
        get() = "178645d6d9cf791150770339ddf"
}
