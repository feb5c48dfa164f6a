/*
 * Three string fields describing one file: its path, server and id.
 */
package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep

@Keep
data class FilePreUploadResp(val filePath: String, val fileServer: String, val id: String)
