/*
 * Closed set of download states: progress with byte counts and a fraction, failure with its
 * Throwable, or success with the saved Uri.
 */
package net.talritor.lib_network.download

import android.net.Uri

sealed class DownloadStatus {
    /**
     * 下载进度
     */
    class DownloadProgress(val currentLength: Long, val length: Long, val progress: Float) : DownloadStatus()

    /**
     * 失败
     */
    class DownloadError(val t: Throwable) : DownloadStatus()

    /**
     * 成功
     */
    class DownloadSuccess(val uri: Uri) : DownloadStatus()
}
