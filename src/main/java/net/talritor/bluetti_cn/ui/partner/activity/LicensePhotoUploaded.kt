/*
 * Stores the license upload's result id, even null, as businessLicensePhotoId.
 */
package net.talritor.bluetti_cn.ui.partner.activity

class LicensePhotoUploaded(
    val picked: LicensePhotoPicked,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        picked.click.activity.businessLicensePhotoId = id
    }
}
