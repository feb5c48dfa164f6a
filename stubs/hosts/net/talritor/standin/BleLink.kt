/*
 * Stand-in for the Bluetooth LE side of the power station (its BLE module), reached through
 * Robolectric's Bluetooth shadows, which stand in for the phone's radio: the station advertises
 * service ff00 under a name holding its SN (a scan result the phone's scanner finds), accepts a GATT
 * connection, offers service ff00 with characteristic ff02 (written by the app) and ff01 (notifying,
 * with its 2902 descriptor). The writes on ff02 are joined into Modbus frames, each frame goes to the
 * PowerStation, and its answer comes back, a moment later, as one notification on ff01, once the app
 * has switched notifications on. Also the phone's part: Bluetooth on, the app's Bluetooth permissions
 * granted, and the app's process-level Bluetooth objects new (as in a new process).
 */
package net.talritor.standin

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.utils.BleLiveData
import net.talritor.lib_base.common.SingletonHolder
import net.talritor.lib_base.utils.CommonUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

class BleLink(val station: PowerStation, val address: String = "C4:DE:E2:10:57:01") {
    /** Name the station advertises: its model and SN. */
    val name = station.model + station.sn

    private val main = Handler(Looper.getMainLooper())
    private val buffer = java.io.ByteArrayOutputStream()
    private var lastChunkAt = 0L
    private var gatt: BluetoothGatt? = null
    private var notify: BluetoothGattCharacteristic? = null
    private var app: BluetoothGattCallback? = null
    @Volatile private var notifying = false
    /** Requests whose answers are on their way to the app. */
    private val pending = mutableSetOf<String>()

    /** The GATT connection is up (the app connected and has not disconnected). */
    val connected: Boolean get() = gatt?.let { shadowOf(it).isConnected } == true

    private val device: BluetoothDevice get() = adapter().getRemoteDevice(address)

    /** The station is switched on: it advertises and accepts connections. */
    fun powerOn(): BleLink {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { connect(it) }
        val scanner = adapter().bluetoothLeScanner ?: error("Bluetooth is off")
        shadowOf(scanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -58, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    /** Flags, the complete 16-bit service list (ff00) and the complete local name. */
    private fun advertisement(): ByteArray {
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x00, 0xFF.toByte(), (nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    private fun connect(newGatt: BluetoothGatt) {
        val service = BluetoothGattService(uuid(0xFF00), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            uuid(0xFF02),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val notifyChar = BluetoothGattCharacteristic(uuid(0xFF01), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notifyChar.addDescriptor(
            BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        service.addCharacteristic(write)
        service.addCharacteristic(notifyChar)
        val shadow: ShadowBluetoothGatt = shadowOf(newGatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notifyChar)
        val appCallback = shadow.gattCallback
        shadow.gattCallback = Watcher(appCallback)
        synchronized(buffer) { buffer.reset() }
        synchronized(pending) { pending.clear() }
        gatt = newGatt; notify = notifyChar; app = appCallback; notifying = false
        main.postDelayed({ shadow.notifyConnection(address) }, CONNECT_DELAY)
    }

    /** The station switches its radio off: the link drops. */
    fun powerOff() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    /** Bytes written on ff02: joined until a whole frame is there, which the station answers. */
    private fun received(chunk: ByteArray) {
        val frames = mutableListOf<ByteArray>()
        synchronized(buffer) {
            // a pause longer than a frame takes ends what was half received (Modbus RTU framing)
            val now = System.nanoTime()
            if (now - lastChunkAt > FRAME_GAP_NANOS) buffer.reset()
            lastChunkAt = now
            buffer.write(chunk)
            while (true) {
                val bytes = buffer.toByteArray()
                val length = station.frameLength(bytes)
                if (length == 0 || length > bytes.size) break
                frames += bytes.copyOf(length)
                buffer.reset()
                buffer.write(bytes, length, bytes.size - length)
            }
        }
        for (frame in frames) {
            // The test thread stands in for the phone's main thread and runs it only between its
            // steps. A resend of a request whose answer still waits for that thread would, on a
            // phone, have come after the answer: the station answers such a request once.
            val key = frame.contentToString()
            if (!synchronized(pending) { pending.add(key) }) continue
            val answer = station.answer(frame)
            if (answer == null) { synchronized(pending) { pending.remove(key) }; continue }
            main.postDelayed({ synchronized(pending) { pending.remove(key) }; notifyApp(answer) }, ANSWER_DELAY)
        }
    }

    private fun notifyApp(answer: ByteArray) {
        val g = gatt ?: return
        val characteristic = notify ?: return
        if (!connected || !notifying) return
        characteristic.value = answer
        app?.onCharacteristicChanged(g, characteristic, answer)
    }

    /** Passes every event on to the app's callback, seeing its writes on the way. */
    private inner class Watcher(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (characteristic.uuid == uuid(0xFF02)) received(characteristic.value.copyOf())
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == uuid(0x2902) && descriptor.characteristic.uuid == uuid(0xFF01)) {
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            }
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        @Deprecated("the app's callbacks use the value set on the characteristic")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)
    }

    companion object {
        private const val CONNECT_DELAY = 50L
        private const val ANSWER_DELAY = 20L
        private const val FRAME_GAP_NANOS = 500_000_000L

        fun uuid(short: Int): UUID = UUID.fromString("0000%04x-0000-1000-8000-00805f9b34fb".format(short))

        private fun adapter(): BluetoothAdapter {
            val app = RuntimeEnvironment.getApplication()
            return (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        }

        /**
         * The phone's part: Bluetooth on, the permissions the app asks for granted (scan, connect,
         * location for the WiFi name), and the app's Bluetooth singletons new, as in a new process.
         */
        fun phoneReady() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            shadowOf(adapter()).setEnabled(true)
            (holderInstance(ConnectManager.Companion) as ConnectManager?)?.apply {
                cancelTimer(); cancelReconnectionTimer(); bleManager.onDestroy()
            }
            renew(ConnectManager.Companion, ConnectManager::class.java)
            renew(BleLiveData.Companion, BleLiveData::class.java)
            // the double-tap guard's last tap belongs to the previous process's clock
            CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
        }

        private fun holderInstance(holder: SingletonHolder<*, *>): Any? =
            SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(holder)

        /** Empties a SingletonHolder, so that the next getInstance builds anew. */
        private fun renew(holder: SingletonHolder<*, Context>, cls: Class<*>) {
            val constructor = cls.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
            SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(holder, null)
            SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
                .set(holder, { ctx: Context -> constructor.newInstance(ctx) })
        }
    }
}
