/*
 * Downloads a firmware file and saves it locally, reporting progress as a Flow of DownloadStatus.
 * download fetches the body and asks downloadBuildToOutputStream for a destination chosen from the
 * IDownloadBuild. It then copies the body in chunks, emitting progress for each chunk, and
 * finishes with success carrying a content Uri or a file Uri. flowOn moves the network and disk
 * work to the IO dispatcher, whatever context the collector uses.
 */
package net.talritor.bluetti_cn.ui.device.data.repository

import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.lib_network.BaseRepository
import net.talritor.lib_network.download.DownloadInfo
import net.talritor.lib_network.download.DownloadStatus
import net.talritor.lib_network.download.IDownloadBuild
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException

class FirmwareDownloadRepository(
    private var api: SmartProductService
) : BaseRepository() {

    /**
     * The flow is cold: the request runs only when the flow is collected, and each collection
     * downloads again.
     */
    fun download(url: String, build: IDownloadBuild): Flow<DownloadStatus> = flow {
        val response = api.downloadFirmwareFile(url)
        val body = response.body()
        if (body != null) {
            val contentLength = body.contentLength()
            var readLength = 0
            // contentType is nullable; when it is null, toString gives "null", and that string is
            // passed to the destination lookup.
            val contentType = body.contentType()
            val input = body.byteStream()
            val info: DownloadInfo
            try {
                // A failure choosing or opening the destination ends the flow with one
                // DownloadError and no progress events.
                info = downloadBuildToOutputStream(build, contentType.toString())
            } catch (e: Exception) {
                return@flow emit(DownloadStatus.DownloadError(e))
            }
            val output = info.ops
            // ContentResolver.openOutputStream can return null, so a missing stream is reported as
            // an error before any bytes are read.
            if (output == null) return@flow emit(DownloadStatus.DownloadError(RuntimeException()))
            val data = ByteArray(DEFAULT_BUFFER_SIZE)
            val bis = BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
            var count: Int
            try {
                // count is assigned inside the condition, and -1 marks the end of the stream.
                while (bis.read(data, 0, DEFAULT_BUFFER_SIZE).also { count = it } != -1) {
                    output.write(data, 0, count)
                    readLength += count
                    // For example, 4096 of 16384 bytes read gives a fraction of 0.25; an unknown
                    // length (-1) gives 0.
                    emit(
                        DownloadStatus.DownloadProgress(
                            readLength.toLong(),
                            contentLength,
                            if (contentLength > 0) readLength.toFloat() / contentLength else 0f
                        )
                    )
                }
            } finally {
                // The streams are closed even when a write fails or the collector cancels partway
                // through.
                bis.close()
                output.close()
                input.close()
            }
            // A content Uri destination is reported as is; otherwise the written file is wrapped
            // with Uri.fromFile.
            info.uri?.let { uri ->
                emit(DownloadStatus.DownloadSuccess(uri))
            } ?: run {
                val uri = Uri.fromFile(info.file)
                emit(DownloadStatus.DownloadSuccess(uri))
            }
        } else {
            emit(DownloadStatus.DownloadError(RuntimeException("下载出错")))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The destination is chosen in priority order: an explicit file from the build, then a Uri for
     * the content type, then a generated file in the app's external Downloads folder.
     */
    @Throws(FileNotFoundException::class)
    private fun downloadBuildToOutputStream(
        build: IDownloadBuild,
        contentType: String
    ): DownloadInfo {
        val context = build.context
        val uri = build.getUri(contentType)
        // getDownloadFile is called twice, and the !! relies on it returning the same non-null
        // value both times.
        if (build.getDownloadFile() != null) {
            val file = build.getDownloadFile()!!
            return DownloadInfo(file.outputStream(), file)
        } else if (uri != null) {
            return DownloadInfo(
                uri = uri,
                ops = context.contentResolver.openOutputStream(uri)
            )
        } else run {
            // With a blank name, the current millis is joined to the extension for the MIME type;
            // for example, application/zip gives "<millis>.zip". An unknown type ends the name in
            // ".null".
            val filename = if (build.getFileName().isNullOrBlank()) System.currentTimeMillis()
                .toString() + "." + MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(contentType) else build.getFileName()
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),
                filename
            )
            return DownloadInfo(file.outputStream(), file)
        }
    }

}
