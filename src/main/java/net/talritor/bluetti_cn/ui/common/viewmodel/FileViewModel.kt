/*
 * Exposes FileRepository upload and download calls to the UI. The business-id and pre-upload calls
 * emit one ApiResult each through asLiveData. Both downloads instead return the repository's Flow
 * of DownloadStatus directly, for the caller to collect.
 */
package net.talritor.bluetti_cn.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.data.model.FilePreUploadResp
import net.talritor.bluetti_cn.ui.common.repo.FileRepository
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.download.DownloadStatus
import net.talritor.lib_network.download.IDownloadBuild
import java.io.File

class FileViewModel (val repo: FileRepository) : ViewModel(){

    fun getApplyBusinessId() : LiveData<ApiResult<String>> = flow {
            emit(repo.getApplyBusinessId())
        }.asLiveData()

    /**
     * The input name, pre-upload id and file go to the repository unchanged.
     */
    fun preUpload(inputName:String,preUploadId:String,file: File) : LiveData<ApiResult<FilePreUploadResp>>  = flow {
        emit(repo.preUpload(inputName, preUploadId, file))
    }.asLiveData()

    //根据链接下载
    fun downloadFile(url: String,build: IDownloadBuild):Flow<DownloadStatus> {
        // Passes the url with a null id and third argument 1, while downloadFileById passes the id
        // with a null url and 2.
        return repo.downloadFile(null, url,1,build)
    }

    //根据文件id下载
    fun downloadFileById(id: String,build: IDownloadBuild):Flow<DownloadStatus> {
        return repo.downloadFile(id, null,2,build)
    }
}
