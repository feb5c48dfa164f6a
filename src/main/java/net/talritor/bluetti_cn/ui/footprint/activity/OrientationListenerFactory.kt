/*
 * Builds an orientation listener for the activity whose heading changes go to
 * DirectionChangeCallback, which updates the map's location marker.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import net.talritor.bluetti_cn.sdk.map.MyOrientationListener

class OrientationListenerFactory(private val activity: FootprintHomeActivity) :
    () -> MyOrientationListener {

    override fun invoke(): MyOrientationListener = MyOrientationListener(
        activity,
        DirectionChangeCallback(activity)
    )
}
