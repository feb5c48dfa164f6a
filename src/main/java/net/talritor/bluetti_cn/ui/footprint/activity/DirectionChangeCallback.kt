/*
 * Receives a compass heading and stores it on the activity. When a current location is known, it
 * rebuilds the map's location data from that fix plus the new heading, so the location marker
 * turns.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import com.baidu.mapapi.map.MyLocationData

class DirectionChangeCallback(private val activity: FootprintHomeActivity) : (Float) -> Unit {
    override fun invoke(direction: Float) {
        activity.mCurrentDirection = direction
        FootprintHomeActivity.mCurrLocation?.let {
            val locData = MyLocationData.Builder()
                .accuracy(it.radius)
                .direction(activity.mCurrentDirection)
                .latitude(it.latitude)
                .longitude(it.longitude)
                .build()
            activity.mBaiduMap.setMyLocationData(locData)
        }
    }
}
