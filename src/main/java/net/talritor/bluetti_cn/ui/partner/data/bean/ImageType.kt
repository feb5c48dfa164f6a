/*
 * Marks whether an image comes from local media or the server.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

enum class ImageType {
    LOCAL, SERVER
}
