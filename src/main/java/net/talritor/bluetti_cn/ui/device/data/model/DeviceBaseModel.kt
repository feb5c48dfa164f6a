package net.talritor.bluetti_cn.ui.device.data.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceModelBean
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceBaseRepository
import net.talritor.lib_network.ApiResult
import okhttp3.RequestBody

/**
 * 设备基础信息查询
 */
class DeviceBaseModel(
    private var deviceInfoRepository: DeviceBaseRepository
) : ViewModel() {


    /**
     * 查询设备型号信息
     *
     * @param model 机型标示
     * @return LiveData<ApiResult<DeviceModelBean>>
     */
    fun getDeviceModelInfo(model: String): LiveData<ApiResult<DeviceModelBean>> =
        flow {
            // Nothing is requested until the returned LiveData gets an active observer. Each call
            // builds a new LiveData, so every call sends its own request and emits exactly one
            // result.
            emit(deviceInfoRepository.getDeviceModelInfo(model))
        }.asLiveData()

    /**
     * 设备新增
     *
     * @param device RequestBody
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseAdd(device: RequestBody): LiveData<ApiResult<String>> =
        flow {
            // If the observer stays inactive past the asLiveData timeout before this call returns,
            // the block is cancelled and runs again on reactivation, so the same body can be sent
            // twice.
            emit(deviceInfoRepository.deviceBaseAdd(device))
        }.asLiveData()

    /**
     * 按机型标示查询设备售后方式
     *
     * @param modelId
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseFindAftersaleType(modelId: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceBaseFindAftersaleType(modelId))
        }.asLiveData()

    /**
     * 设备绑定
     *
     * @param groupId 绑定分组
     * @param sn SN号
     * @return LiveData<ApiResult<DeviceBean>>
     */
    fun deviceBindBySn(groupId: String, sn: String): LiveData<ApiResult<DeviceBean>> =
        flow {
            // The same restart-on-reactivation rule applies here, so an interrupted bind can be
            // requested again.
            emit(deviceInfoRepository.deviceBindBySn(groupId,sn))
        }.asLiveData()

    /**
     * 主键查询设备信息
     *
     * @param deviceId 设备id
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseFindById(deviceId: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceBaseFindById(deviceId))
        }.asLiveData()

    /**
     * SN查询设备信息
     *
     * @param sn 标示
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseFindBySn(sn: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceBaseFindBySn(sn))
        }.asLiveData()

    /**
     * 查询设备列表
     *
     * @param userId 用户id
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseFindPageByUser(userId: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceBaseFindPageByUser(userId))
        }.asLiveData()

    /**
     * 解除绑定
     *
     * @param deviceId 设备码
     * @param clearFlag 清除标志，默认 false
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseUnBind(deviceId: String,
                         clearFlag: Boolean = false ): LiveData<ApiResult<String>> =
        flow {
            // Callers that omit clearFlag pass false to the repository.
            emit(deviceInfoRepository.deviceBaseUnBind(deviceId,clearFlag))
        }.asLiveData()

    /**
     * 修改设备信息
     *
     * @param device DeviceBean
     * @return LiveData<ApiResult<String>>
     */
    fun deviceBaseUpdate(device: DeviceBean): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceBaseUpdate(device))
        }.asLiveData()

}
