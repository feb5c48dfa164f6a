/*
 * Listens to the orientation sensor and forwards the azimuth in values[0] to the
 * onOrientationChanged callback, skipping changes of one degree or less. onStart looks up the
 * sensor manager and registers this listener at UI rate; stop unregisters it, so the two calls
 * must be paired to end updates. The sensor manager and sensor stay null until onStart runs.
 */
package net.talritor.bluetti_cn.sdk.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.abs

class MyOrientationListener(val context: Context,
                            val onOrientationChanged: (Float)->Unit)
    : SensorEventListener {
    private var lastX = 0F//用于存放上一次获取到的方向，以过滤频繁变化
    var mSensorManager: SensorManager? = null
    var mSensor: Sensor? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        //精度改变，不处理
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ORIENTATION -> {
                val x = event.values[0]
                // Measured from the last value passed on, not the last reading: from lastX 0,
                // readings 0.6 then 1.2 report only 1.2. Crossing north, e.g. 359.5 to 0.2, counts
                // as a large change and is reported.
                if(abs(x - lastX) > 1.0){
                    //方向改变时值会发生变化，大于1度才算数
                    onOrientationChanged(x)
                    lastX = x
                }
            }
        }
    }

    //加速度传感器：TYPE_ACCELEROMETER
    //磁场传感器：TYPE_MAGNETIC_FIELD
    //方向传感器：TYPE_ORIENTATION
    //陀螺仪传感器：TYPE_GYROSCOPE
    //光线传感器：TYPE_LIGHT
    //气压传感器：TYPE_PRESSURE
    //温度传感器：TYPE_TEMPERATURE
    //距离传感器：TYPE_PROXIMITY
    //重力传感器：TYPE_GRAVITY
    //线性加速度传感器：TYPE_LINEAR_ACCELERATION
    //旋转矢量传感器：TYPE_ROTATION_VECTOR
    //湿度传感器：TYPE_RELATIVE_HUMIDITY
    //环境温度传感器：TYPE_AMBIENT_TEMPERATURE
    //磁场未校准传感器：TYPE_MAGNETIC_FIELD_UNCALIBRATED,TYPE_GYROSCOPE
    //设备方向传感器TYPE_ROTATION_VECTOR（方向传感器TYPE_ORIENTATION）：SensorManager.getOrientation(mR, values);
    //计步传感器：TYPE_STEP_DETECTOR
    //睿步用计传感器：TYPE_STEP_COUNTER
    //心率传感器：TYPE_HEART_RATE
    //获取设备的运动状态（行走、上楼、下楼等）TYPE_ACTIVITY_RECOGNITION

    /**
     * 开始检测（开始扫描）
     */
    fun onStart() {
        // 获取传感器管理器
        mSensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 方向传感器
        mSensor = mSensorManager
            ?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // If the device has no orientation sensor, nothing registers and no callback ever fires.
        if (mSensor != null && mSensorManager != null) {
            mSensorManager!!.registerListener(
                this,
                mSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    /**
     * 停止检测（停止扫描）
     */
    fun stop() {
        mSensorManager?.unregisterListener(this)
    }
}
