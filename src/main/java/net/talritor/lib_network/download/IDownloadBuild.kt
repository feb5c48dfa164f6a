/*
 * Base for download builders: subclasses must give a Context, while the file, file name and
 * content-type Uri default to null unless overridden.
 */
package net.talritor.lib_network.download

import android.content.Context
import android.net.Uri

import java.io.File

/**
 * 生成正式环境的downloadFile 和 uri
 */
abstract class IDownloadBuild {


    /**
     * 正式环境请提供context用作保存文件
     */
    abstract val context :Context


    open fun getDownloadFile():File? = null

    open fun getFileName(): String? = null


    open fun getUri(contentType: String):Uri? = null

}
