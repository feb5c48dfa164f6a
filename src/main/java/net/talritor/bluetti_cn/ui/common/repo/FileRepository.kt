/*
 * Wraps the file endpoints of FileApiService. Uploads run through callRequest and handleResponse
 * and return an ApiResult. downloadFile returns a cold Flow on Dispatchers.IO that picks a
 * destination with downloadBuildToOutputStream, copies the response body into it in 8 KB chunks,
 * emits a progress event after each chunk, and finishes with a success Uri or an error.
 */
package net.talritor.bluetti_cn.ui.common.repo

import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.talritor.bluetti_cn.data.api.FileApiService
import net.talritor.bluetti_cn.data.model.FilePreUploadResp
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import net.talritor.lib_network.download.DownloadInfo
import net.talritor.lib_network.download.DownloadStatus
import net.talritor.lib_network.download.DownloadStatus.DownloadError
import net.talritor.lib_network.download.DownloadStatus.DownloadProgress
import net.talritor.lib_network.download.DownloadStatus.DownloadSuccess
import net.talritor.lib_network.download.IDownloadBuild
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FileRepository(val fileService: FileApiService) : BaseRepository() {

    suspend fun getApplyBusinessId(): ApiResult<String> = callRequest {
        fileService.getApplyBusinessId().handleResponse()
    }

    suspend fun preUpload(
        inputName: String,
        preUploadId: String,
        file: File
    ): ApiResult<FilePreUploadResp> {
        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            file.asRequestBody("image/*".toMediaType())
        )
        return callRequest {
            fileService.preUpload(inputName, preUploadId, body).handleResponse()
        }
    }

    fun downloadFile(
        id: String? = null,
        url: String? = null,
        type: Int = FILE_DOWNLOAD_BY_URL,
        build: IDownloadBuild
    ): Flow<DownloadStatus> {
        return flow {
            // If the id or url needed for the chosen type is null, the flow completes without
            // emitting anything.
            val retInfo = if (type == FILE_DOWNLOAD_BY_ID) {
                fileService.downloadFileById(id ?: return@flow)
            } else {
                fileService.downloadFileByUrl(url ?: return@flow)
            }
            retInfo.body()?.apply {
                val totalLength = contentLength()
                val mimeType = contentType().toString()
                val byteStream = byteStream()
                // A failure to open the destination, such as FileNotFoundException, is emitted as
                // DownloadError instead of being thrown to the collector.
                val outputStream = try {
                    downloadBuildToOutputStream(build, mimeType)
                } catch (e: Exception) {
                    emit(DownloadError(e))
                    return@flow
                }
                // contentResolver.openOutputStream can return null, and that case ends the flow
                // with a generic error.
                val ops = outputStream.ops ?: kotlin.run {
                    emit(DownloadError(java.lang.RuntimeException()))
                    return@flow
                }
                val data = ByteArray(1024 * 8)
                var total = 0L
                val bis = BufferedInputStream(byteStream, 1024 * 8)
                try {
                    var count: Int
                    while (bis.read(data, 0, data.size).also { count = it } != -1) {
                        ops.write(data, 0, count)
                        total += count
                        // When the server sends no length, contentLength() is -1 and the fraction
                        // stays 0. With a known length, 16384 of 65536 bytes gives 0.25.
                        val fraction = if (totalLength > 0) total.toFloat() / totalLength else 0f
                        emit(DownloadProgress(total, totalLength, fraction))
                    }
                } finally {
                    // Runs even when a write or emit throws, so the streams are released on a
                    // failed download as well.
                    bis.close()
                    ops.close()
                    byteStream.close()
                }
                // A content Uri takes priority. Otherwise the written file is converted with
                // Uri.fromFile.
                outputStream.uri?.let {
                    emit(DownloadSuccess(it))
                } ?: kotlin.run {
                    emit(DownloadSuccess(Uri.fromFile(outputStream.file)))
                }
            } ?: run {
                // Reached only when the response has no body.
                emit(DownloadError(java.lang.RuntimeException("下载出错")))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Picks the destination in this order: the file from getDownloadFile, then the Uri from
     * getUri, then a file in the app's external Downloads directory. getUri is called even when a
     * file is supplied.
     */
    @Throws(FileNotFoundException::class)
    private fun downloadBuildToOutputStream(
        build: IDownloadBuild,
        contentType: String
    ): DownloadInfo {
        val context = build.context
        val uri = build.getUri(contentType)
        build.getDownloadFile()?.apply {
            return DownloadInfo(FileOutputStream(this), this)
        }
        uri?.let {
            val ops = context.contentResolver.openOutputStream(it)
            return DownloadInfo(ops, uri = it)
        }
        var fileName = build.getFileName()
        // For a blank name with type "image/png", the name becomes "<millis>.png". A MIME type
        // with no known extension produces a name ending in "null".
        if (fileName.isNullOrBlank()) {
            fileName =
                "${System.currentTimeMillis()}.${
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                }"
        }

        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),
            fileName
        )

        val ops = FileOutputStream(file)
        return DownloadInfo(ops, file)
    }

    companion object {
        /**
         * Any type value other than FILE_DOWNLOAD_BY_ID makes downloadFile use the url request.
         */
        const val FILE_DOWNLOAD_BY_URL = 1
        const val FILE_DOWNLOAD_BY_ID = 2
    }
}
