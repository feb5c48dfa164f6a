/*
 * Publishes Bluetooth adapter state changes as LiveData values. While it has active observers, it
 * keeps a broadcast receiver registered. The receiver turns each state-change broadcast into one
 * of four BluetoothAdapter STATE_ constants. It then posts that value to the instance that
 * getInstance returns for the receiving context.
 */
package net.talritor.bluetti_cn.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.lifecycle.MutableLiveData

import net.talritor.lib_base.common.SingletonHolder

class BleLiveData private constructor(val context: Context) : MutableLiveData<Int>() {

    /**
     * One receiver object is registered and unregistered each time, so onInactive removes the same
     * instance that onActive added.
     */
    private var bluetoothReceiver: BroadcastReceiver = BluetoothReceiver()

    /**
     * Instances come from SingletonHolder through getInstance; the constructor is private.
     */
    companion object : SingletonHolder<BleLiveData, Context>(::BleLiveData)

    /**
     * LiveData calls this when the first observer becomes active and onInactive when the last one
     * leaves, so registering here and unregistering there stay paired.
     */
    override fun onActive() {
        super.onActive()
        // 传递广播动作类型
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The ACL connect and disconnect actions are received but post no value.
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        // 注册广播接收器
        context.registerReceiver(bluetoothReceiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        context.unregisterReceiver(bluetoothReceiver)
    }

    class BluetoothReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // toString turns a null action into the text "null", which matches no branch.
            when (intent.action.toString()) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The default 0 is none of the four handled states, so a missing extra posts
                    // nothing.
                    val extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (extra) {
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            // postValue delivers on the main thread. If states arrive faster than
                            // it dispatches, observers may see only the latest, for example
                            // STATE_OFF without the STATE_TURNING_OFF before it.
                            getInstance(context).postValue(BluetoothAdapter.STATE_TURNING_ON)
                        }
                        BluetoothAdapter.STATE_ON -> {
                            Log.e(BleLiveData::class.java.simpleName, "onActive: ======STATE_ON======")
                            getInstance(context).postValue(BluetoothAdapter.STATE_ON)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            getInstance(context).postValue(BluetoothAdapter.STATE_TURNING_OFF)
                        }
                        BluetoothAdapter.STATE_OFF -> {//蓝牙关闭
                            Log.e(BleLiveData::class.java.simpleName, "onActive: ======STATE_OFF======")
                            getInstance(context).postValue(BluetoothAdapter.STATE_OFF)
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                }
            }
        }
    }

}
