/*
 * Stores the front photo upload's result id, even null, in the activity.
 */
package net.talritor.bluetti_cn.ui.partner.activity

class FrontPhotoUploaded(
    val picked: FrontPhotoPicked,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        picked.click.activity.photoIdFrontId = id
    }
}
