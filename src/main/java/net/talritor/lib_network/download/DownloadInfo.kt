/*
 * Holds a download target: an output stream to write to, plus an optional File and Uri that stay
 * null unless given.
 */
package net.talritor.lib_network.download

import android.net.Uri

import java.io.File
import java.io.OutputStream

data class DownloadInfo(
        /**
         * 文件流
         */
        val ops: OutputStream?,
        /**
         * 文件
         */
        val file: File? = null,
        /**
         * 文件路径
         */
        val uri: Uri? = null
)
