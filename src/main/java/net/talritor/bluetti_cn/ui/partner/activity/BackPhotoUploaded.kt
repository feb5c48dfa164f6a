/*
 * Stores the back photo upload's result id, even null, in the activity.
 */
package net.talritor.bluetti_cn.ui.partner.activity

class BackPhotoUploaded(
    val picked: BackPhotoPicked,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        picked.click.activity.photoIdBackId = id
    }
}
