/*
 * Retrofit calls for smart devices: look-up, add, update, bind and unbind, device groups and their
 * members, and firmware upgrades. Each call suspends. Several look-ups are typed
 * BaseResponse<String>, so the caller parses their data itself. Firmware work spans
 * firmwareVerList and getDeviceModelInfo for metadata, downloadFirmwareFile for the file, and the
 * two upgrade-record calls.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.device.data.bean.BeanDeviceGroup
import net.talritor.bluetti_cn.ui.device.data.bean.BeanGroupMember
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceModelBean
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SmartProductService {
    companion object {
        const val GATEWAY_PREFIX = "/api/blusmartprod"
        /**
         * This is the path piece that follows GATEWAY_PREFIX in the basic device calls; the
         * annotations write it out instead of reading the constant, as they also do for
         * DEVICE_GROUP.
         */
        const val DEVICE_BASEINFO = "/device/basic"
        const val DEVICE_GROUP  = "/device/group"
    }

    /**
     * 通过SN查询设备信息
     */
    @GET("/api/blusmartprod/device/basic/v1/findBySN/{sn}")
    suspend fun deviceBaseFindBySn(@Path("sn") sn: String): BaseResponse<String>

    /**
     *通过设备ID查询设备信息
     */
    @GET("/api/blusmartprod/device/basic/v1/findById/{deviceId}")
    suspend fun deviceBaseFindById(@Path("deviceId") deviceId: String): BaseResponse<String>

    /**
     * 设备新增接口
     */
    @POST("/api/blusmartprod/device/basic/v1/add")
    suspend fun deviceBaseAdd(@Body device: RequestBody): BaseResponse<String>

    /**
     * 更新设备信息接口
     */
    @PUT("/api/blusmartprod/device/basic/v1/update")
    suspend fun deviceBaseUpdate(@Body device: RequestBody): BaseResponse<String>

    /**
     * 加入设备组接口
     */
    @POST("/api/blusmartprod/device/group/v1/add")
    suspend fun deviceGroupAdd(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 查询售后客服类型
     */
    @GET("/api/blusmartprod/device/basic/v1/aftersale/find/{modelId}")
    suspend fun deviceBaseFindAftersaleType(@Path("modelId") modelId: String): BaseResponse<String>

    /**
     * 设备绑定接口
     */
    @POST("/api/blusmartprod/device/basic/v1/bind")
    suspend fun deviceBindBySn(@Body requestBody: RequestBody): BaseResponse<DeviceBean>

    /**
     * 解绑设备接口
     */
    @POST("/api/blusmartprod/device/basic/v2/unbind")
    suspend fun deviceBaseUnBind(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 查询用户所有设备信息
     */
    @GET("/api/blusmartprod/device/basic/v1/findPageByUser/{userId}")
    suspend fun deviceBaseFindPageByUser(@Path("userId") userId: String): BaseResponse<String>

    /**
     * 查询设备组列表接口
     */
    @GET("/api/blusmartprod/device/group/v1/page")
    suspend fun deviceGroupList(@Query("userId") userId: String, @Query("pageSize") pageSize: Int = 100): BaseResponse<BeanDeviceGroup>

    /**
     * 查询设备组中的设备信息接口
     */
    @GET("/api/blusmartprod/device/group/v1/find")
    suspend fun deviceGroupFind(@Query("groupId") groupId: String, @Query("userId") userId: String): BaseResponse<BeanGroupMember>

    /**
     * 删除设备组接口
     */
    @GET("/api/blusmartprod/device/group/v1/delete/{groupId}")
    suspend fun deviceGroupDelete(@Path("groupId") groupId: String): BaseResponse<String>

    /**
     * 更新设备组接口
     */
    @PUT("/api/blusmartprod/device/group/v1/update")
    suspend fun deviceGroupUpdate(@Body deviceGroupUpdateRequest: RequestBody): BaseResponse<String>

    /**
     * 更新设备组内设备别名
     */
    @PUT("/api/blusmartprod/device/group/v1/updateRemarkName")
    suspend fun deviceGroupUpdateRemarkName(@Body deviceUpdateRemarkRequest: RequestBody): BaseResponse<String>

    /**
     * Posts the caller's body to the v2 latest-version path and returns a list of
     * DeviceFirmwareVersion.
     */
    @POST("/api/blusmartprod/device/model/version/v2/latest/firmwareVerList")
    suspend fun firmwareVerList(@Body requestBody: RequestBody):BaseResponse<List<DeviceFirmwareVersion>>

    /**
     * The only argument is a path value, so Retrofit sends an empty POST body, and the model
     * string fills {model}.
     */
    @POST("/api/blusmartprod/device/model/v1/get/{model}")
    suspend fun getDeviceModelInfo(@Path("model") model: String):BaseResponse<DeviceModelBean>

    /**
     * Takes a caller-built body; upgradeRecordUpdate below has the same shape and also returns
     * BaseResponse<String>.
     */
    @POST("/api/blusmartprod/device/upgrade/record/v1/save")
    suspend fun saveUpgradeRecord(@Body requestBody:RequestBody):BaseResponse<String>

    @POST("/api/blusmartprod/device/upgrade/record/v1/update")
    suspend fun upgradeRecordUpdate(@Body requestBody:RequestBody):BaseResponse<String>

    @Streaming
    @GET
    suspend fun downloadFirmwareFile(@Url url:String): Response<ResponseBody>

    /**
     * groupId is a Long and is sent as its decimal text. All four query values are non-null, so
     * every request sends them. Unlike deviceGroupList, this call asks for a given pageNo and
     * pageSize and returns one BasePageInfo of DeviceBean.
     */
    @GET("/api/blusmartprod/device/group/v1/findDevicePage")
    suspend fun findDevicePage(@Query("groupId") groupId:Long,
                               @Query("userId")userId:String,
                               @Query("pageSize")pageSize:Int,
                               @Query("pageNo")pageNo:Int
    ):BaseResponse<BasePageInfo<DeviceBean, Any>>


}
