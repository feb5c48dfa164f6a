/*
 * Image for display, either local media or a server URL, tagged by type.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import com.luck.picture.lib.entity.LocalMedia

data class ImageShowBean(
    var type: ImageType,
    var localMedia: LocalMedia? = null,
    var serverUrl: String
)
