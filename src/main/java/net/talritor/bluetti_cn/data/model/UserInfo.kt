package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The signed-in user's profile from the user centre (GET uc/v1/basic/get). It is kept whole in
 * SharedPreferences under "user_info" through Java serialization, and sent back as JSON to update
 * the nick name or gender, so the field names follow the server's.
 */
@Keep
data class UserInfo(
    val id: String? = null,
    val uid: String? = null,
    val avatar: String? = null,
    var nickName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    // 1 male, 2 female; null while the user has not chosen.
    var sex: Int? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
