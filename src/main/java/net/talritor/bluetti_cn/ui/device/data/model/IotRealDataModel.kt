package net.talritor.bluetti_cn.ui.device.data.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.device.data.bean.DataSendCmd
import net.talritor.bluetti_cn.ui.device.data.bean.DataSnToday
import net.talritor.bluetti_cn.ui.device.data.bean.DataYearMonth
import net.talritor.bluetti_cn.ui.device.data.repository.IotRealDataRepository
import net.talritor.lib_network.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 设备实时数据（云端）
 */
class IotRealDataModel(private val repository: IotRealDataRepository) : ViewModel() {

    /**
     * 查询当前设备当天数据
     *
     * @param sn 设备SN
     */
    fun currentData(sn: String): LiveData<ApiResult<DataSnToday>> {
        val body = jsonBody(mapOf("sn" to sn))
        return flow { emit(repository.queryCurrentData(body)) }.asLiveData()
    }

    /**
     * 查询电量图表: the device's generated power, year by year and month by month
     *
     * @param sn 设备SN
     */
    fun sumData(sn: String): LiveData<ApiResult<List<DataYearMonth>>> {
        val body = jsonBody(mapOf("sn" to sn))
        return flow { emit(repository.querySumData(body)) }.asLiveData()
    }

    /**
     * 操作指令下发
     *
     * @param cmd the command; sendType says which of its fields the device applies
     */
    fun sendcmd(cmd: DataSendCmd): LiveData<ApiResult<String>> {
        val body = jsonBody(cmd)
        return flow { emit(repository.toSetOperationOrder(body)) }.asLiveData()
    }

    private fun jsonBody(src: Any): RequestBody =
        Gson().toJson(src).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
}
