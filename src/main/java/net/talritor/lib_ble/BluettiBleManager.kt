/*
 * Wraps an Android BLE GATT client for one device at a time: it connects by MAC address, runs GATT
 * operations and callback handling on a background HandlerThread, and reports results to a
 * BleGattCallback on the main looper. Writes longer than 20 bytes are cut into chunks, and each
 * chunk is sent only after the previous write callback succeeds. Notifications are reassembled
 * into whole frames and paired with the head of a queue of BleTaskItem commands. executeTask sends
 * that head command, and each reply removes it from the queue. A connect must happen before any
 * write, read or notification call, since those use the stored BluetoothGatt.
 */
package net.talritor.lib_ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import net.talritor.lib_ble.bean.BleTaskItem
import net.talritor.lib_ble.callback.BleGattCallback
import net.talritor.lib_ble.utils.HexUtil
import net.talritor.lib_ble.utils.SplitWriteUtil

class BluettiBleManager(var context: Context) {
    private lateinit var mBluetoothManager: BluetoothManager
    private lateinit var mBluetoothGatt: BluetoothGatt
    /**
     * Counts automatic reconnects for the current connect call; connect resets it to 0, and
     * onConnectionStateChange retries only while it is below 1, so a failing connect gets exactly
     * one retry.
     */
    private var retryCount: Int = 0

    /**
     * Background thread whose looper serialises posted GATT calls, connection-state handling and
     * chunk sending.
     */
    private val mHandlerThread: HandlerThread by lazy {
        object : HandlerThread("mHandlerThread") {

        }
    }
    /**
     * Runs on mHandlerThread; message 51 sends the next queued chunk, and posted lambdas run GATT
     * calls and callback handling in order.
     */
    internal var mHandler: Handler

    /**
     * Posts every BleGattCallback notification onto the main thread.
     */
    private var mMainHandler: Handler

    /**
     * Set true only by a successful STATE_CONNECTED event; cleared by disConnection,
     * closeConnection and a successful STATE_DISCONNECTED.
     */
    private var isConnected: Boolean = false

    fun isConnected(): Boolean = isConnected

    private var bleGattCallback: BleGattCallback? = null

    private var macAddress: String? = null

    /** Address of the device last connected; "" after a disconnect. */
    fun getMacAddress(): String? = macAddress

    /**
     * Chunks still to send for the current split write; writeCharacteristicSplit replaces it with
     * the queue built by SplitWriteUtil.
     */
    private var splitWriteDataQueue: Queue<ByteArray>

    init {
        // Keeps the application context, which lives as long as the process, instead of the one
        // passed in.
        this.context = context.applicationContext
        // Must be started before its looper is read below, since an unstarted HandlerThread has no
        // looper to give.
        mHandlerThread.start()
        mHandler = object : Handler(mHandlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 51: 发送下一个分包
                if (msg.what == 51) {
                    splitWrite()
                }
            }
        }
        mMainHandler = Handler(this.context.mainLooper)
        initBluetooth()
        splitWriteDataQueue = LinkedList()
    }

    /**
     * Holds the space-separated hex bytes of a frame spread over several notifications; empty
     * means no frame is waiting for more packets.
     */
    val characteristicResult: StringBuilder by lazy {
        StringBuilder()
    }

    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private lateinit var mGattCallback: BluettiBluetoothGattCallback

    private fun initBluetooth() {
        mBluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager.adapter
        mGattCallback = BluettiBluetoothGattCallback()
    }

    internal lateinit var mBluetoothDevice: BluetoothDevice
    /**
     * The callback is stored before the connected check, so calling connect while already
     * connected only swaps the listener. The GATT open runs on the handler thread and closes any
     * earlier BluetoothGatt first, so one client object stays open. autoConnect is false, giving
     * one direct attempt; API 23+ forces the LE transport.
     */
    fun connect(macAddress: String, bleGattCallback: BleGattCallback) {
        this.bleGattCallback = bleGattCallback
        if (isConnected) {
            return
        }
        this.macAddress = macAddress
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(macAddress)

        if (mBluetoothDevice == null) {
            return
        }
        // Gives this new connect its own single automatic retry.
        retryCount = 0
        mHandler.post {
            if (::mBluetoothGatt.isInitialized) {
                mBluetoothGatt.close()
            }
            mBluetoothGatt =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mBluetoothDevice.connectGatt(
                        context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE
                    )
                } else {
                    mBluetoothDevice.connectGatt(
                        context, false, mGattCallback
                    )
                }
            Log.e("BleManager", "connect: ================" + mBluetoothGatt)
        }
    }

    val isBluetoothEnabled: Boolean
        get() = mBluetoothAdapter.isEnabled

    /**
     * Ignored when not connected; the result arrives through onServicesDiscovered.
     */
    fun discoverServices() {
        if (isConnected) {
            mHandler.post {
                mBluetoothGatt.discoverServices()
            }
        }
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        if (isConnected) {
            mHandler.post {
                mBluetoothGatt.readCharacteristic(characteristic)
            }
        }
    }

    lateinit var gattService: BluetoothGattService
    lateinit var writeCharacteristic: BluetoothGattCharacteristic
    private var isSplitWrite: Boolean = false
    private var splitWriteTotalNum: Int = 0
    lateinit var splitWriteAllData: ByteArray

    //不支持分包
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, byteArray: ByteArray) {
        isSplitWrite = false
        this.writeCharacteristic = characteristic
        characteristic.value = byteArray
        mBluetoothGatt.writeCharacteristic(characteristic)
    }


    //超过20字节时分包发送
    fun writeCharacteristicSplit(
        characteristic: BluetoothGattCharacteristic,
        byteArray: ByteArray,
        sendNextWhenLastSuccess: Boolean = true,
        intervalBetweenTwoPackage: Long = 20
    ) {
        // Any chunks left from an earlier split write are dropped, so a new call abandons the rest
        // of it.
        writeCharacteristic = characteristic
        if (splitWriteDataQueue.size > 0) {
            splitWriteDataQueue.clear()
        }
        // Data of 20 bytes or less goes out as a single write; longer data is cut with a chunk
        // size of 20, and only the first chunk is sent here.
        if (byteArray.size > 20) {
            //分包
            isSplitWrite = true
            splitWriteAllData = byteArray
            splitWriteDataQueue = SplitWriteUtil.splitByte(splitWriteAllData, 20)
            splitWriteTotalNum = splitWriteDataQueue.size
            splitWrite()
        } else {
            writeCharacteristic(characteristic, byteArray)
        }
    }

    /**
     * Sends the head chunk. It is called once from writeCharacteristicSplit and then from message
     * 51 after each successful write callback. When the queue is empty, poll returns null and
     * nothing is written, so the sequence ends.
     */
    fun splitWrite() {
        if (splitWriteTotalNum == 0) return
        val pollData = splitWriteDataQueue.poll()
        if (pollData != null) {
            writeCharacteristic.value = pollData
            mBluetoothGatt.writeCharacteristic(writeCharacteristic)
        }
    }


    /**
     * Turns on local delivery and writes the standard Client Characteristic Configuration
     * descriptor (0x2902), so the peripheral starts or stops sending notifications. Returns
     * whether that descriptor write was started, or false for a null characteristic.
     */
    fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic?,
        enable: Boolean
    ): Boolean {
        if (characteristic != null) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, enable)
            val descriptor =
                characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
            descriptor.value = if (enable) {
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            } else {
                BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            }
            return mBluetoothGatt.writeDescriptor(descriptor)
        } else {
            return false
        }

    }

    fun readDescriptor(descriptor: BluetoothGattDescriptor) {
        if (isConnected) {
            mHandler.post {
                mBluetoothGatt.readDescriptor(descriptor)
            }
        }
    }


    fun writeDescriptor(descriptor: BluetoothGattDescriptor, byteArray: ByteArray) {
        descriptor.value = byteArray
        mBluetoothGatt.writeDescriptor(descriptor)
    }

    /**
     * Quitting the looper ends mHandlerThread, so later posts to mHandler never run and this
     * instance cannot be reused after it.
     */
    fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mHandler.looper.quit();
        macAddress = ""
        taskQueue.clear()
        if (isConnected) {
            closeConnection()
        }
    }

    /**
     * Only asks for a disconnect; the BluetoothGatt is closed later by the STATE_DISCONNECTED
     * branch of onConnectionStateChange.
     */
    fun disConnection() {
        if (isConnected) {
            isConnected = false
            macAddress = ""
            mBluetoothGatt.disconnect()
            taskQueue.clear()
        }
    }

    /**
     * Unlike disConnection, this always closes an existing BluetoothGatt, whether or not it was
     * connected.
     */
    fun closeConnection() {
        if (isConnected) {
            isConnected = false
            mBluetoothGatt.disconnect()
            taskQueue.clear()
        }
        if (::mBluetoothGatt.isInitialized) {
            mBluetoothGatt.close()
        }
    }

    /**
     * Closes the failed client, waits 500 ms on the handler thread and opens a new one to the
     * stored address. If getRemoteDevice rejects the address, for example "" after a disconnect,
     * the exception is printed and no further attempt is made.
     */
    private fun tryReConnection() {
        retryCount++
        closeConnection()
        val pauseTime = 500L
        mHandler.postDelayed({
            try {
                mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(macAddress)
                mHandler.post {
                    mBluetoothGatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBluetoothDevice.connectGatt(
                            context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE
                        )
                    } else {
                        mBluetoothDevice.connectGatt(
                            context, false, mGattCallback
                        )
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }, pauseTime)
    }

    /**
     * Runs on mHandler. On a successful connect it reports success and starts service discovery
     * after 500 ms. On a non-success status before any connection, the first failure retries
     * (retryCount 0 becomes 1) and the second reports onConnectionFail. On a non-success status
     * while connected, it reports disConnection. Both failure paths then close the connection.
     */
    internal fun onConnectionStateChange(status: Int, newState: Int) {
        Log.d(
            "BluettiBleManager",
            "=================== onConnectionStateChange:=================== status=" + status + ", newState=" + newState
        )
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true
                mMainHandler.post {
                    bleGattCallback?.onConnectionSuccess()
                }
                mHandler.postDelayed({
                    mBluetoothGatt.discoverServices()
                }, 500)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(
                    "BluettiBleManager", "onConnectionStateChange: BluetoothProfile.STATE_DISCONNECTED"
                )
                isConnected = false
                mMainHandler.post {
                    bleGattCallback?.disConnection()
                }
                mBluetoothGatt.close()
            }
        } else {
            if (retryCount < 1 && !isConnected) {
                tryReConnection()
            } else {
                mMainHandler.post {
                    if (isConnected) {
                        bleGattCallback?.disConnection()
                    } else {
                        bleGattCallback?.onConnectionFail()
                    }
                    mHandler.post {
                        closeConnection()
                    }
                }
            }
        }
    }

    /**
     * Only a successful discovery is reported; failed discoveries are dropped without a callback.
     */
    internal fun onServicesDiscovered(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mMainHandler.post {
                if (bleGattCallback != null) {
                    bleGattCallback?.discoveredServices()
                }
            }
        }
    }

    /**
     * Null when not connected or when the device has no service with this UUID; an unparsable UUID
     * string throws.
     */
    fun getGattService(serviceUUID: String): BluetoothGattService? {
        return if (isConnected) {
            mBluetoothGatt.getService(UUID.fromString(serviceUUID))
        } else null
    }

    /**
     * Requests outside the ATT MTU range of 23 to 512 are ignored. The outcome is only logged in
     * onMtuChanged, and chunk size stays at 20.
     */
    fun setMtu(mtu: Int) {
        if (mtu < 23 || mtu > 512) {
            return
        }
        mBluetoothGatt.requestMtu(mtu)
    }

    internal fun onCharacteristicRead(
        status: Int, characteristic: BluetoothGattCharacteristic?
    ) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic != null) {
                mMainHandler.post {
                    bleGattCallback?.let { }
                }
            }
        }
    }

    /**
     * A failed write reports writeCharacteristicFailure and posts no message 51, so any remaining
     * chunks are not sent. A successful write reports the written value and, during a split write,
     * schedules the next chunk 15 ms later.
     */
    internal fun onCharacteristicWrite(
        status: Int, characteristic: BluetoothGattCharacteristic?
    ) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mMainHandler.post {
                if (bleGattCallback != null) {
                    bleGattCallback?.writeCharacteristicFailure()
                }
            }
        } else {
            if (characteristic != null) {
                mMainHandler.post {
                    if (bleGattCallback != null) {
                        bleGattCallback?.writeCharacteristic(characteristic.value)
                    }
                }
                if (isSplitWrite) {
                    val leftNum = splitWriteDataQueue.size
                    // 51: 发送下一个分包
                    val msg = mHandler.obtainMessage(51)
                    mHandler.sendMessageDelayed(msg, 15)
                }
            }
        }
    }


    /**
     * Each delivered frame takes the head task off the queue and passes it with the data. cmd is
     * null when no task is pending.
     */
    internal fun onCharacteristicChanged(data: String?) {
        if (data != null) {
            val cmd = taskQueue.peek()
            taskQueue.poll()
            mMainHandler.post {
                if (bleGattCallback != null) {
                    bleGattCallback?.characteristicChange(data, cmd)
                }
            }
        }
    }


    /**
     * Forwards each framework callback onto mHandler so state changes run on one thread.
     * Notification reassembly is the exception: it runs directly on the thread that delivers the
     * callback.
     */
    internal inner class BluettiBluetoothGattCallback : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Log.i(
                "BluettiBleManager", "onConnectionStateChange: " + "status==" + status + "  newState" + newState
            )

            mHandler.post {
                onConnectionStateChange(status, newState)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            mHandler.post {
                onServicesDiscovered(status)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            mHandler.post {
                onCharacteristicRead(status, characteristic)
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            mHandler.post {
                onCharacteristicWrite(status, characteristic)
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            Log.i(
                "BluettiBleManager", "onCharacteristicChanged: " + HexUtil.formatHexString(
                    characteristic.value, true
                )
            )
            // Any notification counts as a reply, so the attempt count for the current task starts
            // again.
            taskExecuteCount = 0
            val singleValue: String =
                HexUtil.formatHexString(characteristic.value, true)
            val singleList = singleValue.split(" ").toMutableList()
            val cmd = taskQueue.peek()
            // Notifications are handled as space-separated hex bytes. A frame starting with 01 03
            // is a new response whose third byte is a count. Above 15 the frame is buffered to
            // await continuation packets, unless this notification already carries all of it
            // (count + 5 bytes, as with an MTU above the default); 15 or less is delivered at once.
            // For example, "01 03 20 …" in 20 bytes gives 0x20 = 32 and is buffered, while
            // "01 03 0A …" gives 10 and is delivered directly.
            if (singleList.size > 2 && singleList[0] == "01" && singleList[1] == "03") {
                if (singleList[2].toInt(16) > 15 && singleList.size < singleList[2].toInt(16) + 5) {
                    characteristicResult.clear()
                    characteristicResult.append(singleValue)
                } else {
                    //不需要拼包的数据
                    characteristicResult.clear()
                    mHandler.post {
                        onCharacteristicChanged(singleValue)
                    }
                }
            } else {
                //需要拼包的数据
                if (characteristicResult.isNotEmpty() && cmd != null) {
                    // Completion is measured against the pending task's answerLength, not the
                    // count byte. For example, with answerLength 32, a buffered 20-byte packet
                    // plus a 17-byte packet gives 37 tokens, which meets 32 + 5.
                    characteristicResult.append(" ").append(singleValue)
                    // 如果长度大于等于 answerLength + 5，则回调完整数据
                    if (characteristicResult.split(" ").size >= cmd.answerLength + 5) {
                        val frame = characteristicResult.toString()
                        characteristicResult.clear()
                        mHandler.post {
                            onCharacteristicChanged(frame)
                        }
                    }
                } else {
                    // Without a buffered frame or a pending task, the packet is passed on as a
                    // frame by itself.
                    characteristicResult.clear()
                    mHandler.post {
                        onCharacteristicChanged(singleValue)
                    }
                }
            }
        }

        /**
         * Only logs whether the MTU change succeeded; the new size is not stored.
         */
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            Log.i("BluettiBleManager", "onMtuChanged: ${status == BluetoothGatt.GATT_SUCCESS}")
        }
    }

    /**
     * Broadcasts an Intent that carries only the given action, with no extras.
     */
    private fun sendConnectionBroadcast(intentAction: String) {
        val intent = Intent(intentAction)
        context.sendBroadcast(intent)
    }

    /**
     * Empties both pending commands and pending chunks; isSplitWrite is left as it was.
     */
    fun clearTask() {
        taskQueue?.clear()
        splitWriteDataQueue?.clear()
    }

    /**
     * A task equal to one already queued, as judged by contains, is not added again.
     */
    fun addTask(taskItem: BleTaskItem) {
        if (!taskQueue.contains(taskItem)) {
            taskQueue.add(taskItem)
        }
    }

    /**
     * Resends the head command on each call and counts attempts. After three calls with no
     * notification in between, the fourth drops that task, resets the count and sends the next
     * one. The command goes out as one unsplit write. If the manager is not connected or the
     * service is absent, it returns after counting the attempt.
     */
    fun executeTask() {
        if (taskExecuteCount >= 3) {
            taskQueue.poll()
            taskExecuteCount = 0
        }
        val cmd = taskQueue.peek()
        if (cmd != null) {
            taskExecuteCount++
            val service =
                getGattService("0000ff00-0000-1000-8000-00805f9b34fb") ?: return
            writeCharacteristic(
                service.getCharacteristic(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")),
                HexUtil.hexStringToBytes(cmd.cmd)
            )
        }
    }

    /**
     * A concurrent queue, because the GATT callback thread, the handler thread and callers all
     * read and change it.
     */
    val taskQueue: Queue<BleTaskItem> by lazy {
        LinkedBlockingQueue()
    }

    companion object {
        const val MAX_TASK_EXECUTE_COUNT: Int = 3
        const val MSG_SPLIT_WRITE_NEXT: Int = 1
        /**
         * Kept in the companion, so every BluettiBleManager instance shares this one attempt
         * count.
         */
        private var taskExecuteCount: Int = 0
    }
}
