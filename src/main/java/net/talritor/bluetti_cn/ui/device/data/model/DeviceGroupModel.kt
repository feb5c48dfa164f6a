/*
 * Exposes device-group repository calls to the UI as LiveData. Each single-result method wraps one
 * repository call in a flow that emits its ApiResult once, so the call runs only when the returned
 * LiveData gets an active observer. The paged device list is built from a factory of
 * DeviceListPageKeyDataSource objects. The latest source is stored in a field shared with
 * refreshDevicePage, which invalidates it to force a fresh load.
 */
package net.talritor.bluetti_cn.ui.device.data.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.device.data.bean.BeanDeviceGroup
import net.talritor.bluetti_cn.ui.device.data.bean.BeanGroupMember
import net.talritor.bluetti_cn.ui.device.data.bean.BeanRemarkName
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.datasource.DeviceListPageKeyDataSource
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceGroupRepository
import net.talritor.lib_network.ApiResult

class DeviceGroupModel constructor(private var deviceInfoRepository: DeviceGroupRepository) :
    ViewModel() {

    /**
     * Only the most recently created source is held; it stays null until a list from
     * deviceListPage is observed, so an earlier refresh does nothing.
     */
    var deviceListDataSource: DataSource<Int, DeviceBean>? = null


    /**
     * Every call returns a new LiveData, so observing the result of each call triggers its own
     * repository request.
     */
    fun deviceGroupAdd(groupName: String, userId: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceGroupAdd(groupName, userId))
        }.asLiveData()

    fun deviceGroupDelete(userId: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceGroupDelete(userId))
        }.asLiveData()

    fun deviceGroupList(userId: String): LiveData<ApiResult<BeanDeviceGroup>> =
        flow {
            emit(deviceInfoRepository.deviceGroupList(userId))
        }.asLiveData()

    fun deviceListPage(groupId: Long, userId: String): LiveData<PagedList<DeviceBean>> {
        // Pages hold 50 devices; the next page loads once the list is read within 3 items of its
        // loaded end.
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setPrefetchDistance(3)
            .build()
        // Each created data source is kept so that refreshDevicePage() can invalidate it
        val factory = object : DataSource.Factory<Int, DeviceBean>() {
            override fun create(): DataSource<Int, DeviceBean> {
                deviceListDataSource = DeviceListPageKeyDataSource(
                    deviceInfoRepository,
                    groupId,
                    userId,
                    config.pageSize
                )
                return deviceListDataSource as DeviceListPageKeyDataSource
            }
        }
        return factory.toLiveData(config)
    }

    fun refreshDevicePage() {
        // Invalidation makes the paged LiveData call create() again with the same groupId and
        // userId, replacing this field and reloading the list.
        deviceListDataSource?.invalidate()
    }


    fun deviceGroupFind(groupId: String, userId: String): LiveData<ApiResult<BeanGroupMember>> =
        flow {
            emit(deviceInfoRepository.deviceGroupFind(groupId, userId))
        }.asLiveData()

    fun deviceGroupUpdate(groupId: String, groupName: String): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceGroupUpdate(groupId, groupName))
        }.asLiveData()

    fun deviceGroupUpdateRemarkName(remarkName: BeanRemarkName): LiveData<ApiResult<String>> =
        flow {
            emit(deviceInfoRepository.deviceGroupUpdateRemarkName(remarkName))
        }.asLiveData()

}
