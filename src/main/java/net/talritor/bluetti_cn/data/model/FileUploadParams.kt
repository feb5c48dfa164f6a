/*
 * An open base class with optional file ids and pre-upload id, both starting as null.
 */
package net.talritor.bluetti_cn.data.model

open class FileUploadParams {

    var fileIds: String? = null
    var preUploadId: String? = null
}
