/*
 * Pairs a local java.io.File with a string key.
 */
package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep
import java.io.File

@Keep
data class FileUploadReq(val fileKey:String,val file: File)
