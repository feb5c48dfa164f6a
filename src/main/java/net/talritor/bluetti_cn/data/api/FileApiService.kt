/*
 * Wraps the file gateway: getApplyBusinessId returns the id that preUpload requires as
 * preUploadId, and preUpload sends the file as one multipart part with the name and id in the
 * query string. Both downloads are @Streaming and return the raw Response, so the body is not
 * buffered and has no BaseResponse wrapper. The caller must check the status, then read and close
 * the stream.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.FilePreUploadResp
import net.talritor.lib_network.BaseResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件相关的API
 */
interface FileApiService {

    companion object {
        /**
         * 网关路径前缀
         */
        const val GATEWAY_PREFIX = "/api/midpfilec"
    }

    /**
     * 获取业务ID
     */
    @GET("$GATEWAY_PREFIX/file/pre/v1/apply")
    suspend fun getApplyBusinessId(): BaseResponse<String>


    /**
     * 文件上传
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/file/pre/v1/upload")
    suspend fun preUpload(
        @Query("inputName") inputName: String, //上传文件的文件名 必填
        @Query("preUploadId") preUploadId: String,  //业务ID 必填
        @Part file: MultipartBody.Part
    ): BaseResponse<FilePreUploadResp>

    /**
     * 文件下载
     */
    @Streaming
    @GET("$GATEWAY_PREFIX/file/v1/getFile")
    suspend fun downloadFileById(@Query("id") id: String): Response<ResponseBody>

    @Streaming
    @GET
    suspend fun downloadFileByUrl(@Url url: String): Response<ResponseBody>
}
