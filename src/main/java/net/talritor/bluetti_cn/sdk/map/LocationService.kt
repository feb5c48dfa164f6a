/*
 * Wraps one Baidu LocationClient, configured at construction for high-accuracy, bd09ll-coordinate
 * updates every 5000 ms with address, description and direction data. Callers register listeners
 * and then call start; results arrive through those listeners, and stop or setLocationOption halt
 * the client. Instances come from the companion, which passes the private constructor to
 * SingletonHolder.
 */
package net.talritor.bluetti_cn.sdk.map

import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

import net.talritor.lib_base.common.SingletonHolder

/**
 * 定位服务类（单例模式）
 */
class LocationService private constructor(context: Context) {
    /**
     * Created once in init and never replaced; every method below forwards to it.
     */
    private val client: LocationClient
    val context: Context

    companion object: SingletonHolder<LocationService, Context>(::LocationService)


    init {

        this.context = context
        client = LocationClient(context)
        val mOption = LocationClientOption()
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标系；
        //bd09ll：百度经纬度坐标系；
        //bd09：百度墨卡托坐标系；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mOption.coorType = "bd09ll"
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        mOption.scanSpan = 5000

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true  以下内容为定位所获对象的参数，根据需求接收所需的字段
        //必选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedAddress(true)
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false
        mOption.setIsNeedLocationDescribe(true)
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        mOption.setIsNeedLocationPoiList(false)
        //可选，设置是否需要设备方向，默认不需要
        mOption.setNeedDeviceDirect(true)
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mOption.setLocationNotify(false)
        //可选，默认false，设置是否收集CRASH信息，默认收集
        mOption.isIgnoreCacheException = false
        //可选，默认false，设置是否开启Gps定位
        mOption.openGps = true
        //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mOption.isNeedAltitude = false
        //可选，默认false，设置是否使用gps仿真，开发测试使用，默认不使用
        mOption.enableSimulateGps = false

        /**
         * Applied before any start call can happen, so the first start already uses these options.
         */
        client.setLocOption(mOption)
    }

    /**
     * 注册监听函数
     *
     * @param listener 监听函数
     */
    fun registerListener(listener: BDAbstractLocationListener) {
        client.registerLocationListener(listener)
    }

    fun unregisterListener(listener: BDAbstractLocationListener) {
        client.unRegisterLocationListener(listener)
    }

    fun sdkVersion(): String {
        return client.version
    }

    /**
     * Stops a running client before swapping options but does not restart it; call start
     * afterwards to resume updates with the new option.
     */
    fun setLocationOption(option: LocationClientOption) {
        if (client.isStarted()) {
            client.stop()
        }
        client.setLocOption(option)
    }

    /**
     * 开始定位
     * SDK启动
     */
    fun start() {
        // No isStarted guard here, unlike stop; a repeated call goes straight to the client.
        client.start()
    }

    /**
     * SDK停止
     */
    fun stop() {
        // Guarded so calling stop on a client that never started or is already stopped does
        // nothing here.
        if (client.isStarted()) {
            client.stop()
        }
    }


    fun isStarted(): Boolean {
        return client.isStarted();
    }

    fun requestLocation() {
        client.requestLocation();
    }
    fun requestOfflineLocation() {
        client.requestOfflineLocation();
    }


}
