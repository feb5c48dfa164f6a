/*
 * Holds shared compile-time constants in one object. The string keys are grouped by prefix (SP_,
 * EXTRA_, ACTION_) and sit beside integer codes, so every caller uses the same literal.
 */
package net.talritor.bluetti_cn.common

object Constants {
    //App Id
    const val APP_ID = "YOUR_APP_ID"
    /**
     * Each SP_ value is a distinct string. New ones should stay distinct, because equal strings
     * used as keys cannot be told apart.
     */
    const val SP_IS_FIRST = "is_first"
    const val SP_USER_TOKEN = "user_token"
    const val SP_USER_ID = "user_id"
    const val SP_IS_PHONE = "is_phone"
    const val SP_LAST_LOGIN_ACCOUNT = "last_login_account"
    const val SP_LAST_LOGIN_PASSWORD = "last_login_password"
    const val SP_APP_CHANNEL = "app_channel"
    const val SP_APP_LAST_UPDATE_REMIND_TIME = "app_last_update_remind_time"
    const val SP_CURRENT_GROUP_ID = "current_group_id"
    const val SP_USER_ROLE = "user_role"
    const val SP_AGREE_PRIVACY_POLICY = "agree_privacy_policy"
    const val SP_USER_INFO = "user_info"
    const val SP_WIFI_IP = "wifi_ip"
    /**
     * A Long, unlike the other numeric constants here, which are all Int.
     */
    const val CAPTCHA_COUNT_DOWN = 90000L


    const val ATTENTION = "bluetti.ATTENTION"
    /**
     * The Int codes in this object (804, 803, 1, 2, 546, 3) are all different from one another.
     */
    const val FINISH_ACT = 804
    const val CODE_DEVICE_UPDATE_NAME = 803
    const val EXTRA_DATA_TYPE = "data_type"
    const val EXTRA_APP_VERSION = "app_version"
    const val EXTRA_DEVICE_BEAN = "device_bean"
    const val EXTRA_DEVICE_SN = "device_sn"
    const val EXTRA_SELECT_ITEM = "select_item"
    const val EXTRA_IS_GUEST = "isGuest"
    const val EXTRA_NEW_NICK = "new_nick_name"
    const val EXTRA_ORDER_ID = "order_id"


    const val CODE_UPDATE_USER_INFO = 1
    const val CODE_FINISH_ACTIVITY = 2
    const val ACT_JUMP = "ACT_JUMP"
    const val ACTION_UPDATE = "bluetti.update"
    const val STRINGVALUE = "stringvalue"
    const val CODE_REFRESH_DATA = 546


    const val EXTRA_PARCELIZE_VALUE = "parcelize_value"
    const val CODE_PARTNER_APPLY_CHANGE = 3
    const val ACTION_SHOP_DATA_UPDATE = "shop_data_update"
}
