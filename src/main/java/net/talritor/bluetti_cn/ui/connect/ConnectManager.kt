/*
 * Connects the app to one device over either Bluetooth LE or MQTT, polls it for data, and runs
 * firmware upgrades over Bluetooth. connectionMode decides which transport each call uses. A
 * java.util.Timer queues read tasks every tick. Replies come back through the GATT or MQTT
 * callback into updateData, which posts parsed results to LiveEventBus channels. BLE tasks sit in
 * the BLE library's own queue, while MQTT tasks sit in taskQueue with a retry counter. For
 * upgrades, isOta reroutes BLE notifications to otaDataChange, which writes CRC-checked 1 KiB
 * packs one at a time; two CountDownTimers resend the request or the current pack when the device
 * stays silent.
 */
package net.talritor.bluetti_cn.ui.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.CountDownTimer
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.bluetti_cn.ui.connect.bean.DeviceIotStatus
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.connect.utils.OtaUtil
import net.talritor.lib_base.base.ktxRunOnUi
import net.talritor.lib_base.common.SingletonHolder
import net.talritor.lib_ble.BluettiBleManager
import net.talritor.lib_ble.bean.BleTaskItem
import net.talritor.lib_ble.callback.BleGattCallback
import net.talritor.lib_ble.callback.BleOtaCallback
import net.talritor.lib_ble.callback.OtaError
import net.talritor.lib_ble.utils.CRC16
import net.talritor.lib_ble.utils.HexUtil
import net.talritor.lib_mqtt.MqttManager
import net.talritor.lib_mqtt.callback.BluettiMqttCallback
import net.talritor.lib_mqtt.utils.TotpUtils

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The Context passed at construction is kept as a property of the instance that the companion
 * hands out, and this suppression covers that.
 */
@SuppressLint("StaticFieldLeak")
class ConnectManager private constructor(val context: Context) {
    /**
     * While true, BLE notifications go to progress and pack handling instead of updateData, and
     * timer ticks read upgrade progress instead of device data.
     */
    var isOta = false
    /**
     * Percentage from 0 to 100. disConnection treats a value of exactly 100 during an IOT firmware
     * upgrade as a finished upgrade rather than a lost link.
     */
    var upgradeProgress = 0 // 升级进度
    /**
     * Set by the first "43" reply so pack writing starts only once per upgrade. Later "43" replies
     * are ignored.
     */
    private var isOtaPrepare = false
    /**
     * True between startTimer and cancelTimer. While it is set, addTaskItem leaves execution to
     * the timer's own tick.
     */
    var isTimerRunning = false
    /**
     * Bare device topic. Subscriptions add the "PUB/" prefix and publishes add "SUB/". It also
     * lets connectSuccess resubscribe after a reconnect.
     */
    var mqttCurrentTopic: String? = null
    /**
     * Set to BLUETOOTH in discoveredServices and to REMOTE in mqttConnect. Every queue and timer
     * method branches on it.
     */
    var connectionMode: ConnectionMode = ConnectionMode.BLUETOOTH
    /**
     * Upper-cased and filled from the address 10 reply. Cleared on disconnect. It selects the
     * branches in otaWriteCompleted and updateProgress and is passed to the 3000 read.
     */
    var deviceModel: String = ""
    var deviceSn: String = ""
    /**
     * Taken from the address 10 reply. It selects the end-of-upgrade path in otaDataChange and the
     * parse layout in ProtocolParse.
     */
    var protocolVer = 0

    companion object : SingletonHolder<ConnectManager, Context>(::ConnectManager) {

        private const val TAG = "ConnectManager"

        const val TIMER_PERIOD_BLE = 1000L
        /**
         * Also used for WIFI mode, as the period in startTimer shows.
         */
        private var TIMER_PERIOD_REMOTE = 2000L
        const val TIMER_PERIOD_RECONNECT = 3000L

        /**
         * Number of publishes of one MQTT task without a reply; on the next executeTask call that
         * task is dropped.
         */
        const val MAX_TASK_EXECUTE_COUNT = 3

        /**
         * reSendOtaRequest fails the upgrade once its request count goes past this value.
         */
        const val MAX_OTA_REQUEST_COUNT = 3

        /**
         * Publishes of the current head of taskQueue. messageArrived resets it to 0 when a reply
         * completes the head.
         */
        private var taskExecuteCount = 0

    }

    /**
     * True if either transport is up, whatever connectionMode says.
     */
    val isConnected: Boolean
        get() = isBluetoothConnected() || isMqttConnected()

    fun isBluetoothConnected(): Boolean {
        return bleManager.isConnected()
    }

    fun isMqttConnected(): Boolean {
        return mqttManager.mqttAndroidClient != null && mqttManager.mqttAndroidClient?.isConnected == true
    }

    /**
     * 设备重连
     */
    fun reconnectDevice(nowUTC: Long = 0L) {
        // Returns early when connected, so the reconnection timer can call this on every tick
        // without rebuilding a live link.
        if (isConnected) return
        when (connectionMode) {
            ConnectionMode.BLUETOOTH -> {
                // With Bluetooth off nothing is tried; the reconnection timer simply tries again
                // on its next tick.
                if (!bleManager.isBluetoothEnabled) return
                // The address is "" after a disconnect the app asked for: nothing to reconnect.
                val connectedBleAddress = getConnectedBleAddress()
                if (!connectedBleAddress.isNullOrEmpty()) {
                    bleConnect(connectedBleAddress)
                }
            }
            ConnectionMode.REMOTE -> {
                // nowUTC is handed on to mqttConnect for the TOTP password; the reconnection timer
                // always passes the default 0.
                mqttConnect(nowUTC)
            }
            else -> {

            }
        }
    }

    /**
     * 设备断开连接
     */
    fun disconnectDevice() {
        // Stops the timer first so no tick can queue a new read after the queue is cleared.
        cancelTimer()
        clearTask()
        when (connectionMode) {
            ConnectionMode.BLUETOOTH -> {
                bleManager.disConnection()
            }
            ConnectionMode.REMOTE -> {
                // Only the device topic is dropped; the MQTT client itself stays connected.
                mqttUnsubscribe()
            }
            else -> {

            }
        }
        // Clearing these means the 3000 read and the OTA model branches see an empty model until
        // the next address 10 reply refills them.
        deviceModel = ""
        deviceSn = ""
    }

    /******************************************* MQTT START **********************************************/

    /**
     * MQTT管理类
     */
    val mqttManager: MqttManager by lazy {
        // Created on first use. isMqttConnected and every publish or subscribe call go through it.
        MqttManager.getInstance(context)
    }

    /**
     * MQTT回调
     */
    private val mqttCallback = object : BluettiMqttCallback {

        override fun connectSuccess() {
            LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.CONNECTED_SUCCESS)
            // deviceFlag false subscribes to the user topic as given, so mqttCurrentTopic is not
            // overwritten.
            mqttSubscribe("USR/" + BluettiUtils.getUserId(), false)
            // a clean session keeps no subscriptions: the open device's topic again after a reconnect
            mqttCurrentTopic?.let { mqttSubscribe(it) }
        }

        override fun connectFailure() {
            Log.d("MqttCallback", "connectFailure: =========")
        }

        override fun connectionLost(cause: Throwable?) {
            Log.d("MqttCallback", "connectionLost: =========$cause")
            LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.DISCONNECTED)
        }

        @SuppressLint("CheckResult")
        override fun messageArrived(topic: String, message: MqttMessage) {
            // The payload is rendered as space-separated hex and split, so each list entry is one
            // byte as two hex characters.
            val hexReceive = HexUtil.formatHexString(message.payload, true).split(" ")
            Log.i("MqttCallback", "messageArrived: topic-->$topic \nmessage-->$hexReceive")
            var type = hexReceive[0].toInt(16)
            if (type < 0) {
                type += 256
            }
            // The first byte is the protocol type; the rest is the reply body, matched against the
            // head task of taskQueue.
            if (type == ProtocolType.MODBUS_RTU.code) {
                val subReceive = hexReceive.subList(1, hexReceive.size)
                val addr = subReceive[0] + subReceive[1]
                // Replies longer than 10 bytes that start with "0110" are not used to complete the
                // head task. Any other reply resets the retry count, is parsed against the head
                // task, removes that task and sends the next one.
                if (subReceive.size <= 10 || addr != "0110") {
                    taskExecuteCount = 0
                    taskQueue.peek()?.let {
                        updateData(it, subReceive)
                    }
                    taskQueue.poll()
                    executeTask()
                }
            } else if (type == ProtocolType.STATUS_ADVISE.code) {
                // Layout is type byte, a two-byte big-endian length, then that many bytes of JSON.
                // For example, 03 00 05 plus 5 bytes gives size 5, and 5 fits in 8 - 3.
                if (message.payload.size < 3) {
                    return
                }
                val size = (hexReceive[1] + hexReceive[2]).toIntOrNull(16) ?: 0
                // Rejecting a length longer than the remaining bytes keeps the arraycopy below
                // within the payload.
                if (size > message.payload.size - 3) {
                    Log.w("MqttCallback", "messageArrived: STATUS_ADVISE length $size exceeds payload size ${message.payload.size}")
                    return
                }
                val resultByte = ByteArray(size)
                System.arraycopy(message.payload, 3, resultByte, 0, size)
                Log.i("MqttCallback", "messageArrived: STATUS_ADVISE -->${String(resultByte)}")
                try {
                    // Malformed JSON is only logged; no status is posted for it.
                    val status = Gson().fromJson(
                        String(resultByte),
                        DeviceIotStatus::class.java
                    )
                    LiveEventBus.get<Any>("IOT_DEVICE_STATUS").post(status)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
            Log.d("MqttCallback", "deliveryComplete: =========")
        }
    }

    /**
     * MQTT远端连接
     */
    @Synchronized
    fun mqttConnect(nowUTC: Long) {
        connectionMode = ConnectionMode.REMOTE
        val token = BluettiUtils.getToken(context)
        if (token.isNotEmpty()) {
            // The token is split on "." and needs at least two parts. Part 1 becomes the "tid:"
            // username, and parts 1 and 0 with nowUTC seed the TOTP password. A fresh random
            // client id is used on each call.
            val splitToken = token.split(".")
            mqttManager.buildClient(
                UUID.randomUUID().toString(),
                EnvManager.IOT_URL,
                "tid:${splitToken[1]}",
                TotpUtils.generateTotp(splitToken[1], splitToken[0], nowUTC),
                mqttCallback
            )
        }
    }

    /**
     * 关闭MQTT
     */
    fun mqttClose() {
        // Delegates to MqttManager.closeMQTT.
        mqttManager.closeMQTT()
    }

    /**
     * MQTT订阅
     */
    fun mqttSubscribe(topic: String, deviceFlag: Boolean = true) {
        // With deviceFlag true, "ABC" is stored as the current topic and "PUB/ABC" is subscribed.
        // If the client is not connected yet, the topic is still stored, so connectSuccess
        // subscribes it later.
        var tempTopic = topic
        if (deviceFlag) {
            mqttCurrentTopic = tempTopic
            tempTopic = "PUB/$mqttCurrentTopic"
        }
        mqttManager.mqttAndroidClient?.apply {
            if (isConnected) {
                mqttManager.subscribeTopic(arrayOf(tempTopic))
            }
        }
    }

    /**
     * MQTT取消订阅
     */
    fun mqttUnsubscribe() {
        // Unsubscribes only while connected, but the topic is cleared either way, so a later
        // connectSuccess will not resubscribe it.
        mqttManager.mqttAndroidClient?.apply {
            if (isConnected) {
                mqttManager.unsubscribeTopic(arrayOf("PUB/$mqttCurrentTopic"))
            }
        }
        mqttCurrentTopic = null
    }

    /**
     * MQTT消息发送
     */
    fun mqttPublishTopic(topic: String, msg: String) {
        // Also replaces mqttCurrentTopic. The command is prefixed with the MODBUS_RTU type byte
        // and passed both as a hex string and as the matching bytes. Nothing is sent while the
        // client is absent or disconnected.
        mqttCurrentTopic = topic
        mqttManager.mqttAndroidClient?.apply {
            if (isConnected) {
                mqttManager.sendMQTT("SUB/$topic", ProtocolType.MODBUS_RTU.hexCode + msg, HexUtil.hexStringToBytes(ProtocolType.MODBUS_RTU.hexCode + msg))
            }
        }
    }

    /**
     * 读取MQTT数据
     */
    fun mqttReadDeviceData() {
        // Runs on the timer thread, where isTimerRunning is true, so addTaskItem only queues and
        // the explicit executeTask below starts the first publish.
        addTaskItem(ProtocolParse.getReadTask(10))
        addTaskItem(ProtocolParse.getReadTask(3000, deviceModel, protocolVer))
        executeTask()
    }

    /**
     * 解析MQTT回传数据
     */
    private fun parseMqttData(data: MutableList<String>) {
        // Bytes 2 and 3 form the read address that selects the parser. The body starts at index 7.
        // A reply too short for these indexes is caught and only logged.
        try {
            val operatingType = (data[2] + data[3]).toInt(16)
            when (operatingType) {
                //  基本数据
                36 -> {
                    val deviceHomeData = ProtocolParse.getDeviceHomeData(data.subList(7, data.size))
                    deviceModel = deviceHomeData.deviceModel.uppercase(Locale.ROOT)
                    deviceSn = deviceHomeData.deviceSN.uppercase(Locale.ROOT)
                    protocolVer = deviceHomeData.protocolVer
                    Log.e(TAG, "MqttData: $deviceHomeData")
                    LiveEventBus.get<Any>("BASE_DATA_CHANGE").post(deviceHomeData)
                }
                3000 -> { // 可设置参数
                    val settableData = ProtocolParse.parseSettableData(data.subList(7, data.size))
                    LiveEventBus.get<Any>("SETTABLE_DATA_CHANGE").post(settableData)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /******************************************* MQTT END **********************************************/

    /******************************************* BLE START **********************************************/

    /**
     * 蓝牙目标服务
     */
    var bleTargetService: BluetoothGattService? = null

    /**
     * 蓝牙目标特征
     */
    var bleTargetCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * 蓝牙管理类
     */
    val bleManager: BluettiBleManager by lazy {
        // Created on first use. Owns the BLE connection and its own task queue, which is separate
        // from taskQueue.
        BluettiBleManager(context)
    }

    /**
     * 蓝牙设备连接回调
     */
    private var bleGattCallback: BleGattCallback = object : BleGattCallback {

        override fun characteristicChange(data: String?, bleTaskItem: BleTaskItem?) {
            if (!isOta) {
                // Notifications of five bytes or fewer are not parsed. The queue is advanced
                // either way, so one bad reply does not stall the tasks behind it.
                if (!data.isNullOrBlank() && data.split(" ").size > 5 && bleTaskItem != null) {
                    updateData(bleTaskItem, data.split(" "))
                }
                bleManager.executeTask()
            } else {
                data?.let {
                    // A 7-byte reply starting 01 03 carries progress in bytes 3 and 4, read as a
                    // signed short. For example, "01 03 02 00 32 .. .." gives 50, while 0x8000 and
                    // above come out negative, which updateProgress treats as failure.
                    if (it.startsWith("01 03") && it.split(" ").size == 7) {
                        val receiveProgress = (it.split(" ")[3] + it.split(" ")[4]).toInt(16).toShort()
                        Log.d(TAG, "characteristicChange: upgradeProgress  " + it + " === $receiveProgress")
                        updateProgress(receiveProgress.toInt())
                    } else {
                        otaDataChange(it)
                    }
                }
            }
        }

        override fun onConnectionSuccess() {
        }

        // If the service is missing, it is looked up once more after 2 s on the main thread. If it
        // is still missing, no connected status is posted.
        override fun discoveredServices() {
            connectionMode = ConnectionMode.BLUETOOTH
            bleTargetService = bleManager.getGattService("0000ff00-0000-1000-8000-00805f9b34fb")
            if (bleTargetService != null) {
                // The same service provides the write characteristic here and the notify
                // characteristic in openCharacteristicNotify.
                bleTargetCharacteristic = bleTargetService?.getCharacteristic(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"))
                openCharacteristicNotify()
                LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.CONNECTED_SUCCESS)
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    bleTargetService = bleManager.getGattService("0000ff00-0000-1000-8000-00805f9b34fb")
                    if (bleTargetService != null) {
                        bleTargetCharacteristic =
                            bleTargetService?.getCharacteristic(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"))
                        openCharacteristicNotify()
                        LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.CONNECTED_SUCCESS)
                    }
                }
            }
        }

        override fun onConnectionFail() {
        }

        override fun disConnection() {
            Log.d(TAG, "BleConnect  disConnection: ==============")
            // During an IOT firmware upgrade that reached 100%, the device dropping the link
            // counts as success. The pending 5 s completion job is cancelled so that
            // otaWriteCompleted runs once, from here.
            if (isOta && upgradeProgress == 100 && firmWareType == DeviceFirmware.IOT.value) { // iot升级固件
                if (iotRespJob != null && iotRespJob!!.isActive) {
                    iotRespJob?.cancel()
                }
                cancelTimer()
                otaWriteCompleted()
            } else {
                LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.DISCONNECTED)
                // Polling stops on any other disconnect; startTimer must be called again after
                // reconnecting.
                cancelTimer()
            }
        }

        override fun writeCharacteristic(data: ByteArray) {
            Log.d(TAG, "writeCharacteristic: " + HexUtil.formatHexString(data, true))
        }

        override fun writeCharacteristicFailure(exception: Exception?) {
        }
    }

    /**
     * 已连接蓝牙设备的地址
     */
    fun getConnectedBleAddress(): String? {
        // Delegates to the BLE manager; reconnectDevice treats a null or empty value as nothing to
        // reconnect.
        return bleManager.getMacAddress()
    }

    /**
     * 蓝牙连接
     */
    fun bleConnect(macAddress: String) {
        // Clears OTA counters, timers and queue before a new connection; isOta itself is left as
        // it was.
        otaReset()
        // A link to a different address is dropped first, so only one device is connected at a
        // time.
        if (isConnected && getConnectedBleAddress() != macAddress) {
            bleManager.disConnection()
        }
        bleManager.connect(macAddress, bleGattCallback)
    }

    /**
     * 打开通道数据通知
     */
    fun openCharacteristicNotify() {
        bleTargetService?.let { bleTargetService ->
            val characteristic = bleTargetService.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"))
            // Only when notifications were enabled, a time-sync task is queued 200 ms later on a
            // background dispatcher.
            if (bleManager.setCharacteristicNotification(characteristic, true)) {
                CoroutineScope(Dispatchers.Default).launch {
                    delay(200)
                    setSystemTime()
                }
            }
        }
    }

    /**
     * 读取数据
     */
    private fun bleReadDeviceData() {
        // Called from the timer thread; the device info read (address 10) comes before the
        // settable-data read (3000), which depends on the model and version it sets.
        if (!bleManager.isConnected()) {
            return
        }
        val task1 = ProtocolParse.getReadTask(10)
        val task2 = ProtocolParse.getReadTask(3000, deviceModel, protocolVer)
        bleManager.addTask(task1)
        bleManager.addTask(task2)
        bleManager.executeTask()
    }

    /**
     * 同步系统时间
     */
    private fun setSystemTime() {
        // Only queues the task. It is sent on the next executeTask, such as the timer's first read
        // 200 ms after startTimer. Its reply is expected to post DATA_SET_RESULT with address
        // 3031.
        val task = BleTaskItem(3031, ProtocolParse.getSetSystemTimeCmd())
        bleManager.addTask(task)
    }

    /**
     * 解析蓝牙数据
     */
    private fun updateData(taskItem: BleTaskItem, data: List<String>) {
        // A read reply must start 01 03, and its third byte, the data byte count, must equal the
        // task's answerLength; otherwise it is dropped. The body skips the 3 header bytes and the
        // last 2 bytes. For example, "01 03 04 a b c d x y" with answerLength 4 yields [a, b, c,
        // d].
        val addr = data[0] + data[1]
        if (addr == "0103" && data[2].toInt(16) == taskItem.answerLength) {
            when (taskItem.addr) {
                10 -> {  // 设备基本信息
                    // Updates the model, serial and protocol version that later reads and the OTA
                    // branches depend on.
                    val deviceRealtimeData = ProtocolParse.getDeviceRealtimeData(data.subList(3, data.size - 2), protocolVer)
                    Log.d(TAG, "设备基本数据: $deviceRealtimeData")
                    deviceModel = deviceRealtimeData.deviceModel.uppercase(Locale.ROOT)
                    deviceSn = deviceRealtimeData.deviceSN.uppercase(Locale.ROOT)
                    protocolVer = deviceRealtimeData.protocolVer
                    LiveEventBus.get<Any>("BASE_DATA_CHANGE").post(deviceRealtimeData)
                }
                3000 -> {   // 可设置参数
                    val settableData = ProtocolParse.parseSettableData(data.subList(3, data.size - 2))
                    Log.d(TAG, "设备可读写数据: $settableData")
                    LiveEventBus.get<Any>("SETTABLE_DATA_CHANGE").post(settableData)
                }
                5002 -> {
                    // The first two data bytes are read as a signed short, so a negative value
                    // reaches the failure path in updateProgress.
                    updateProgress((data[3] + data[4]).toInt(16).toShort().toInt())
                }
                5003 -> {
                    arrayOf(0, 1, 2, 3).contains(data[4].toInt(16))
                }
                70 -> { // 设备附加数据1
                    Log.d(TAG, "设备附加数据1 70-129 == $data")
                    val additionalData = ProtocolParse.parseAdditionalData(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("ADDITIONAL_DATA").post(additionalData)
                }
                91 -> { // 电池包信息
                    Log.d(TAG, "电池包信息 == $data")
                    val pack = ProtocolParse.parseBmsPack(data.subList(3, data.size - 2), protocolVer)
                    LiveEventBus.get<Any>("BMS_PACK").post(pack)
                }
                130 -> { // 三相机信息
                    Log.d(TAG, "三相机信息 == $data")
                    val threePhaseData = ProtocolParse.parseThreePhaseData(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("THREE_PHASE_DATA").post(threePhaseData)
                }
                2000 -> {  // 历史故障信息
                    Log.d(TAG, "历史故障信息 == $data")
                    val faultHistory = ProtocolParse.parseFaultHistory(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("FAULT_HISTORY_DATA").post(faultHistory)
                }
                157 -> {  // 光伏充电信息
                    Log.d(TAG, "光伏充电信息 == $data")
                    val pvChargeData = ProtocolParse.parsePVChargeData(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("PV_CHARGE_DATA").post(pvChargeData)
                }
                22 -> { // MCU状态
                    val mcuStatus = ProtocolParse.parseMcuStatus(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("MCU_STATUS").post(mcuStatus)
                }
                5017 -> {  // LOT wifi 信息
                    val wifiInfo = ProtocolParse.parseWifiInfo(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("DEVICE_WIFI_INFO").post(wifiInfo)
                }
                5000 -> {   // LOT状态
                    val lotData = ProtocolParse.parseLotData(data.subList(3, data.size - 2))
                    LiveEventBus.get<Any>("LOT_DATA").post(lotData)
                }
                5004 -> {   // LOT ip地址
                    // Always takes exactly the four bytes after the header, regardless of the
                    // reply length.
                    LiveEventBus.get<Any>("DEVICE_IP_ADDRESS").post(ProtocolParse.parseDeviceIp(data.subList(3, 7)))
                }
                else -> {

                }
            }
        } else if (addr == "0106" || addr == "0110") {
            // Any reply starting 0106 or 0110 counts as a successful write for the task's address;
            // its length is not checked.
            Log.d(TAG, " ========================= ACTION_DATA_SET_SUCCESS =========================")
            LiveEventBus.get<Any>("DATA_SET_RESULT").post(DeviceOperationResult(taskItem.addr, 1))
        }
    }

    /**
     * 添加任务
     */
    fun addTaskItem(taskItem: BleTaskItem, clearTask: Boolean = false) {
        // Tasks for a transport that is not the active, connected one are dropped without notice.
        // The two branches are exclusive because connectionMode holds one value.
        if (connectionMode == ConnectionMode.BLUETOOTH && bleManager.isConnected()) {
            if (clearTask) {
                bleManager.clearTask()
            }
            bleManager.addTask(taskItem)
            var writeCharacteristic = bleTargetCharacteristic
            // Split-write tasks are queued and also written at once in pieces; without a write
            // characteristic only the queue entry remains.
            if (taskItem.isSplitWrite) {
                writeCharacteristic?.let {
                    bleManager.writeCharacteristicSplit(it, HexUtil.hexStringToBytes(taskItem.cmd))
                }
            } else if (!isTimerRunning) { // 执行任务
                bleManager.executeTask()
            }
        }
        if (connectionMode == ConnectionMode.REMOTE && mqttManager.mqttAndroidClient?.isConnected == true) {
            // Duplicates are skipped by BleTaskItem equality, so timer ticks that keep queueing
            // the same reads do not make the queue grow.
            if (!taskQueue.contains(taskItem)) {
                taskQueue.put(taskItem)
            }
            if (!isTimerRunning) {
                executeTask()
            }
        }
    }

    /**
     * 执行下一个任务
     */
    fun executeTask() {
        // For REMOTE, each call publishes the head and counts the attempt. For example, three
        // calls with no reply bring the count to 3; the fourth call drops the head, resets the
        // count and publishes the next task as attempt 1.
        try {
            if (connectionMode == ConnectionMode.BLUETOOTH && bleManager.isConnected()) {
                bleManager.executeTask()
            }
            if (connectionMode == ConnectionMode.REMOTE) {
                if (taskExecuteCount >= MAX_TASK_EXECUTE_COUNT) {
                    taskQueue.poll()
                    taskExecuteCount = 0
                }
                taskQueue.peek()?.let {
                    // The attempt is counted even when mqttCurrentTopic is null and nothing is
                    // published.
                    taskExecuteCount++
                    mqttCurrentTopic?.let { topic ->
                        mqttPublishTopic(topic, it.cmd)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 清空任务队列
     */
    fun clearTask() {
        // Any mode other than BLUETOOTH clears the MQTT queue.
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            bleManager.taskQueue.clear()
        } else {
            taskQueue.clear()
        }
    }

    /**
     * 任务队列
     */
    private val taskQueue: LinkedBlockingQueue<BleTaskItem> by lazy {
        // Holds MQTT tasks only. It is filled from the timer thread and drained from the MQTT
        // callback; several OTA and timer methods also clear it.
        LinkedBlockingQueue() // MQTT使用的
    }

    /**
     * 开启定时任务
     */
    fun startTimer() {
        // Calling it while already running does nothing. Timer and TimerTask are rebuilt after
        // cancelTimer because a cancelled java.util.Timer cannot schedule again.
        if (isTimerRunning) return
        timer ?: run {
            timer = Timer()
        }
        timerTask ?: run {
            timerTask = object : TimerTask() {
                override fun run() {
                    // In WIFI mode neither branch runs, so the timer ticks without doing any work.
                    if (connectionMode == ConnectionMode.BLUETOOTH && isBluetoothConnected()) { // 蓝牙任务
                        if (isOta) {
                            readUpdateProgress()
                        } else {
                            bleReadDeviceData()
                        }
                    }
                    if (connectionMode == ConnectionMode.REMOTE && isMqttConnected()) {             // MQTT任务
                        mqttReadDeviceData()
                    }
                }
            }
        }
        isTimerRunning = true
        // The first tick comes after 200 ms. The period is fixed by the mode at this moment, so a
        // mode change needs cancelTimer followed by startTimer.
        timer?.schedule(timerTask, 200, when (connectionMode) {
            ConnectionMode.BLUETOOTH -> {
                TIMER_PERIOD_BLE
            }
            ConnectionMode.WIFI,
            ConnectionMode.REMOTE -> {
                TIMER_PERIOD_REMOTE
            }
        })
    }

    /**
     * 取消定时任务
     */
    fun cancelTimer() {
        // Also drops pending MQTT tasks; the BLE library's queue is not touched here.
        taskQueue.clear()
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
        isTimerRunning = false
    }

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * 开启重连循环
     */
    fun startReconnectionTimer() {
        // Ticks every 3 s until cancelReconnectionTimer; reconnectDevice itself returns while a
        // link is up, so it keeps running harmlessly after a reconnect.
        if (isConnected) return
        reconnectionTimer ?: run {
            reconnectionTimer = Timer()
        }
        reconnectionTimerTask ?: run {
            reconnectionTimerTask = object : TimerTask() {
                override fun run() {
                    reconnectDevice()
                }
            }
        }
        reconnectionTimer?.schedule(reconnectionTimerTask, 200, TIMER_PERIOD_RECONNECT)
    }

    /**
     * 取消重连循环
     */
    fun cancelReconnectionTimer() {
        // Both fields are nulled so a later startReconnectionTimer builds a fresh Timer.
        reconnectionTimerTask?.cancel()
        reconnectionTimer?.cancel()
        reconnectionTimerTask = null
        reconnectionTimer = null
    }

    private var reconnectionTimer: Timer? = null
    private var reconnectionTimerTask: TimerTask? = null

    /**********************************************  OTA START *********************************************************/

    var firmWareType = -1
    /**
     * Kept so reSendOtaRequest can queue the same request again.
     */
    var otaReqCmd: String = ""
    /**
     * 1-based pack number. It goes past totalPack by one when the last pack is acknowledged, then
     * is clamped back.
     */
    private var otaPackIndex = 1        // 升级分包序号
    /**
     * Computed on each getOtaData call from the file size.
     */
    private var totalPack: Int = 0
    /**
     * Consecutive "15" replies for the current pack; reset on each "06" or the first "43".
     */
    private var reSendOtaPackCount: Int = 1         // 重传次数
    private var otaRequestCount = 0   // 升级请求次数的计数
    /**
     * Consecutive 10 s write timeouts; reset by any recognized OTA reply.
     */
    private var noResponseCount = 0   // 写数据无响应次数
    /**
     * Set by notifyWriteFinish for protocol versions above VER_1016. The next "06" then completes
     * the upgrade, and a "18" maps to FILE_ERROR.
     */
    private var fileWriteFinished = false // 手动发送结束写入升级包指令
    /**
     * Delayed completion for cloud-mode devices on older protocols; cancelled by otaReset or by
     * disConnection.
     */
    var iotRespJob: Job? = null // iot升级固件
    private var firmwareFilePath: String = ""

    var bleOtaCallback: BleOtaCallback? = null

    /**
     * 长时间未收到设备回应的计数
     */
    private val otaWriteCountDown: CountDownTimer by lazy {
        object : CountDownTimer(10000L, 1000) {
            override fun onFinish() {
                // The first five expiries retry; the sixth in a row fails the upgrade with
                // TIMEOUT.
                if (++noResponseCount > 5) {
                    noResponseCount = 0
                    fileWriteFinished = false
                    bleOtaCallback?.onUpgradeFailed(OtaError.TIMEOUT)
                    return
                }
                if (fileWriteFinished) {
                    notifyWriteFinish()
                } else {
                    otaDataWrite()
                }
            }

            override fun onTick(p0: Long) {

            }

        }.start()
    }

    /**
     * 长时间未收到设备回应，重新发送请求升级包指令
     */
    private val otaRequestCountDown: CountDownTimer by lazy {
        object : CountDownTimer(8000L, 1000) {
            override fun onFinish() {
                reSendOtaRequest()
            }

            override fun onTick(p0: Long) {

            }

        }.start()
    }

    /**
     * 请求固件升级
     */
    fun otaRequest(firmWareType: Int, filePath: String, cmd: String, bleOtaCallback: BleOtaCallback) {
        // Order matters. The reset clears old upgrade state, cancelTimer stops data polling so no
        // reads interleave with the upgrade, and isOta reroutes notifications before the request
        // goes out. In modes other than BLUETOOTH the flags are set but nothing is sent.
        otaReset()
        this.firmWareType = firmWareType
        cancelTimer()
        this.bleOtaCallback = bleOtaCallback
        isOta = true
        firmwareFilePath = filePath
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            bleManager.taskQueue.clear()
            otaRequestCountDown.start()
            otaReqCmd = cmd
            bleManager.addTask(BleTaskItem(addr = 0x0, cmd = cmd))
            bleManager.executeTask()
        }
    }

    /**
     * 超过8秒未收到设备回应，重新发送请求升级包指令
     */
    fun reSendOtaRequest() {
        // Each 8 s timeout counts as one attempt; the fourth timeout cancels the upgrade and
        // reports OTHER. An empty queue gets the request again, a head with the "01100438" prefix
        // is re-executed, and any other head only re-arms the watchdog.
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            if (++otaRequestCount > MAX_OTA_REQUEST_COUNT) {
                otaRequestCountDown.cancel()
                otaCancel()
                bleOtaCallback?.onUpgradeFailed(OtaError.OTHER)
                return
            }
            val task = bleManager.taskQueue.peek()
            if (task == null) {
                bleManager.addTask(BleTaskItem(addr = 0x0, cmd = otaReqCmd))
                bleManager.executeTask()
            } else if (task.cmd.startsWith("01100438")) {
                bleManager.executeTask()
            }
            otaRequestCountDown.start()
        }
    }

    /**
     * 获取升级分包数据
     */
    private fun getOtaData(index: Int): ByteArray? {
        // The whole file is read again for every pack. Files of 128 KiB or more are rejected, so
        // there are at most 128 packs. totalPack rounds up, so a 2500-byte file gives 2 full packs
        // plus a remainder, which is 3.
        val file = OtaUtil.fileToByteArray(context, firmwareFilePath)
        if (file != null) {
            if (file.size / 1024 >= 128) {
                bleOtaCallback?.onUpgradeFailed(OtaError.FILE_TOO_LARGE)
                return null
            }
            val size = file.size
            if (size == 0) {
                return null
            }
            totalPack = if (size % 1024 == 0) {
                size / 1024
            } else {
                ((size / 1024).toFloat() + 1).roundToInt()
            }
            val pack = OtaUtil.getOtaPack(file, index)
            // The frame is "02", then the index, then 255 minus the index, then the pack bytes and
            // the XMODEM CRC16. For example, index 3 gives a header of 02 03 fc. With at most 128
            // packs, both index bytes fit in two hex digits.
            var indexHex = String.format("%02x", index)
            val neIndex = 255 - index
            var neIndexHex = String.format("%02x", neIndex)
            return HexUtil.hexStringToBytes("02$indexHex$neIndexHex" + HexUtil.formatHexString(pack, false) + CRC16.CRC16_XMODEM(pack))
        }
        return null
    }

    /**
     * 响应请求升级包反馈
     */
    @SuppressLint("CheckResult")
    fun otaDataChange(result: String) {
        // The filter checks only the first two characters, while the branches below compare whole
        // strings. So "06 06" advances, "43 18" cancels, and a reply such as "43 00" only stops
        // the watchdogs.
        val checkResult = arrayOf("43", "06", "15", "18")
        if (!checkResult.contains(result.substring(0, 2))) {
            return
        }
        // Any recognized reply cancels both watchdogs and clears the timeout streak before acting.
        otaRequestCountDown.cancel()
        otaWriteCountDown.cancel()
        noResponseCount = 0
        if (result == "43" && !isOtaPrepare) {
            isOtaPrepare = true
            otaPackIndex = 1
            reSendOtaPackCount = 0
            otaDataWrite()
        }
        // For example, with totalPack 3, the "06" after pack 3 makes the index 4, which is past
        // the end and starts one of three finishing paths chosen by protocol version and cloud
        // mode.
        if (result == "06" || result == "06 06") {
            otaPackIndex++
            reSendOtaPackCount = 0
            if (otaPackIndex > totalPack) {
                // Older protocol without cloud mode: sends the end command and completes at once.
                if (protocolVer <= ProtocolVersion.VER_1016.value && !DeviceConnectionUtil.getDeviceFunction(deviceModel, protocolVer).cloudMode) {
                    notifyWriteFinish()
                    otaWriteCompleted()
                    return
                } else if (protocolVer <= ProtocolVersion.VER_1016.value && DeviceConnectionUtil.getDeviceFunction(deviceModel, protocolVer).cloudMode) {
                    if (iotRespJob == null || iotRespJob?.isActive == false) {
                        notifyWriteFinish()
                        iotRespJob = CoroutineScope(Dispatchers.Main).launch {
                            delay(5000L)
                            ktxRunOnUi {
                                otaWriteCompleted()
                            }
                        }
                    }
                } else {
                    // Newer protocol: the first acknowledgment past the last pack sends the end
                    // command and arms the watchdog; the acknowledgment after that completes the
                    // upgrade.
                    if (fileWriteFinished) {
                        fileWriteFinished = false
                        otaWriteCompleted()
                    } else {
                        notifyWriteFinish()
                        if (protocolVer > ProtocolVersion.VER_1016.value) {
                            otaWriteCountDown.start()
                        }
                    }
                }
                // Clamped so later progress computations stay at 100%.
                otaPackIndex = totalPack
                return
            }
            // Progress is computed from the pack count here, before the next pack is written.
            updateProgress()
            otaDataWrite()
        }
        if (result == "15") {
            // Resends the same pack. The tenth consecutive "15" reports TIMEOUT instead.
            if (++reSendOtaPackCount >= 10) {
                bleOtaCallback?.onUpgradeFailed(OtaError.TIMEOUT)
            } else {
                otaDataWrite()
            }
        }
        if (result == "18" || result == "43 18") {
            otaCancel()
            bleOtaCallback?.onUpgradeFailed(
                if (protocolVer > ProtocolVersion.VER_1016.value && fileWriteFinished) {
                    OtaError.FILE_ERROR
                } else {
                    OtaError.CANCEL
                },
            )
        }
    }

    /**
     * Runs only in BLUETOOTH mode, and only for the listed models. For the first group's non-IOT
     * firmware it restarts the timer, which, with isOta still true, polls progress until
     * updateProgress sees 100.
     */
    internal fun otaWriteCompleted() {
        if (connectionMode == ConnectionMode.BLUETOOTH) {
            when (deviceModel) {
                DeviceModel.EP500.name,
                DeviceModel.EP500P.name,
                DeviceModel.ES203.name,
                DeviceModel.EP600.name,
                DeviceModel.AC300.name,
                -> {
                    if (firmWareType == DeviceFirmware.IOT.value) { // iot升级固件
                        bleOtaCallback?.onUpgradeComplete()
                    } else {
                        startTimer()
                    }
                }
                DeviceModel.AC200MAX.name,
                DeviceModel.AC200M.name,
                DeviceModel.EB3A.name,
                DeviceModel.B230.name,
                -> {
                    bleOtaCallback?.onUpgradeComplete()
                }
            }
        }
    }

    /**
     * 取消升级
     */
    fun otaCancel() {
        // Clears isOta, so notifications and timer ticks go back to normal data handling.
        isOta = false
        cancelTimer()
        otaReset()
    }

    /**
     * Leaves isOta, firmWareType, totalPack, noResponseCount and the callback unchanged. The first
     * access to a lazy watchdog here creates and starts it, and the cancel right after stops it.
     */
    private fun otaReset() {
        otaReqCmd = ""
        upgradeProgress = 0
        otaRequestCount = 0
        isOtaPrepare = false
        otaPackIndex = 1
        reSendOtaPackCount = 0
        fileWriteFinished = false
        taskQueue.clear()
        otaRequestCountDown.cancel()
        otaWriteCountDown.cancel()
        if (iotRespJob != null && iotRespJob!!.isActive) {
            iotRespJob?.cancel()
        }
    }

    /**
     * 写入升级数据
     */
    private fun otaDataWrite() {
        // The watchdog is armed before the write, so a failed lookup or a null pack still leads to
        // a retry after 10 s.
        otaWriteCountDown.start()
        taskQueue.clear()
        bleTargetCharacteristic?.apply {
            getOtaData(otaPackIndex)?.let {
                bleManager.writeCharacteristicSplit(this, it)
            }
        }
    }

    /**
     * 更新升级进度
     */
    private fun updateProgress(rootWriteProgress: Int = 0) {
        // A negative value, which comes from the signed device reading, ends the upgrade with
        // OTHER and the raw value.
        if (rootWriteProgress < 0) {
            isOta = false
            cancelTimer()
            bleOtaCallback?.onUpgradeFailed(OtaError.OTHER, rootWriteProgress)
            return
        }
        when (deviceModel) {
            DeviceModel.EP500.name,
            DeviceModel.EP500P.name,
            DeviceModel.ES203.name,
            DeviceModel.EP600.name,
            DeviceModel.AC300.name,
            -> {
                if (bleOtaCallback != null) {
                    if (firmWareType == DeviceFirmware.IOT.value) {
                        upgradeProgress = ((otaPackIndex.toDouble() / totalPack) * 100).roundToInt()
                        bleOtaCallback?.onUpgradeProgress(upgradeProgress)
                    } else {
                        // Two phases: transfer fills 0–50 and the device's own write fills 50–100.
                        // For example, pack 2 of 8 gives 12.5, which rounds to 13, and a device
                        // value of 60 gives 60 / 2 + 50 = 80.
                        upgradeProgress = if (rootWriteProgress == 0) {
                            (otaPackIndex.toDouble() / totalPack / 2 * 100).roundToInt()
                        } else {
                            rootWriteProgress / 2 + 50
                        }
                        bleOtaCallback?.onUpgradeProgress(upgradeProgress)
                        if (rootWriteProgress >= 100) {
                            bleOtaCallback?.onUpgradeComplete()
                            isOta = false
                            cancelTimer()
                        }
                    }
                } else {
                    // Without a callback, the device value is mapped into the upper half and
                    // posted on the bus; a value of 0 shows as 50.
                    upgradeProgress = rootWriteProgress / 2 + 50
                    LiveEventBus.get<Any>("UPDATE_PROGRESS").post(upgradeProgress)
                }
            }
            DeviceModel.AC200MAX.name,
            DeviceModel.AC200M.name,
            DeviceModel.EB3A.name,
            DeviceModel.B230.name,
            -> {
                // One phase over the packs: for example, pack 3 of 4 gives 75. Other models get no
                // progress update.
                upgradeProgress = ((otaPackIndex.toDouble() / totalPack) * 100).roundToInt()
                bleOtaCallback?.onUpgradeProgress(upgradeProgress)
            }
        }
    }

    /**
     * 请求升级进度
     */
    fun readUpdateProgress() {
        // The reply is routed through the addr 5002 branch of updateData into updateProgress; it
        // carries one register, 2 data bytes.
        bleManager.addTask(BleTaskItem(5002, "0103138A0001A164", 2))
        bleManager.executeTask()
    }

    /**
     * Clearing the BLE queue makes the end command the next write. Only newer protocols mark it
     * sent and arm the watchdog, so only they resend it on silence.
     */
    internal fun notifyWriteFinish() {
        bleManager.taskQueue.clear()
        bleManager.addTask(BleTaskItem(addr = 0x0, cmd = "04"))
        bleManager.executeTask()
        if (protocolVer > ProtocolVersion.VER_1016.value) {
            fileWriteFinished = true
            otaWriteCountDown.start()
        }
    }

    /**********************************************  OTA END *********************************************************/
}
