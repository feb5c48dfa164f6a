/*
 * Wraps one Paho MqttAndroidClient for the app: buildClient stores the broker settings, tears down
 * any previous client, then creates a new client and starts an asynchronous connect. Connect
 * results go to mqttActionListener. On failure it starts a single-thread task that retries every 5
 * seconds. This goes on until a connect succeeds, or until 50 attempts have been counted, when it
 * reports failure and closes. mHandler doubles as a liveness gate: events reach bluttiCallback
 * only while it is non-null, between buildClient and closeMQTT. Subscribe, unsubscribe and publish
 * all use QoS 0 and report their outcome only to the log.
 */
package net.talritor.lib_mqtt

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import net.talritor.lib_mqtt.callback.BluettiMqttCallback
import net.talritor.lib_mqtt.helper.SingletonHolder
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * mqtt
 */
class MqttManager(private val mContext: Context) {

    private var clientId = "clientId-bluetti"
    private var serverURI: String? = null       //连接链接
    private var username: String? = null
    private var password: String? = null
    private var subTopicFilter = arrayOf<String>()      //订阅主题
    private lateinit var mqttConnectOptions: MqttConnectOptions
    /**
     * Listeners compare a token's client with this field by identity to tell the current client
     * from one that was replaced or closed; closeMQTT sets it to null.
     */
    var mqttAndroidClient: MqttAndroidClient? = null

    /**
     * Counts calls to doClientConnection since the last closeReconnectTask; onFailure compares it
     * with RECONNECT_COUNT.
     */
    private var reconnectCount = 0
    /**
     * Non-null only while the retry schedule exists; startReconnectTask checks it so a second
     * schedule is never started.
     */
    private var reconnectPool: ScheduledExecutorService? = null
    /**
     * Nothing in this class posts to it; whether it is null decides whether events are forwarded
     * to bluttiCallback.
     */
    private var mHandler: Handler? = null
    private var bluttiCallback: BluettiMqttCallback? = null
    /**
     * Token of the latest connect; closeMQTT reads isComplete to decide whether resources can be
     * released at once.
     */
    private var connectToken: IMqttToken? = null

    companion object : SingletonHolder<MqttManager, Context>(::MqttManager) {
        private const val TAG = "MQTTManager"
        /**
         * The first connect counts as 1 and each 5-second tick adds one, so the budget runs out
         * after about four minutes of ticks.
         */
        private const val RECONNECT_COUNT = 50
        /**
         * MqttConnectOptions reads both this and KEEP_ALIVE_INTERVAL as seconds.
         */
        private const val DEFAULT_TIME_OUT = 10
        private const val KEEP_ALIVE_INTERVAL = 20
    }

    /**
     * 构建客户端
     * @param clientId  唯一标识
     * @param serverURI 服务器地址URI
     * @param username  用户名
     * @param password  密码
     * @param bluttiCallback  事件回调
     */
    fun buildClient(clientId: String, serverURI: String, username: String, password: String, bluttiCallback: BluettiMqttCallback? = null) {
        this.clientId = clientId
        this.serverURI = serverURI
        this.username = username
        this.password = password
        this.bluttiCallback = bluttiCallback
        // closeMQTT must run before initHandler because it sets mHandler to null; in the other
        // order the new handler would be cleared and no event would reach bluttiCallback. It also
        // still sees the old client here, so that client is released.
        closeMQTT()
        initHandler()
        buildMQTTClient()
    }

    /**
     * 初始化
     */
    private fun initHandler() {
        mHandler = object : Handler(mContext.mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }
    }

    /**
     * 创建客户端
     */
    private fun buildMQTTClient() {
        // A new object on each build lets the action listener tell the old client from the current
        // one by identity.
        mqttAndroidClient = MqttAndroidClient(mContext, serverURI, clientId)
        mqttAndroidClient?.setCallback(mqttCallback)       //设置监听订阅消息的回调
        mqttConnectOptions = MqttConnectOptions()
        mqttConnectOptions.connectionTimeout = DEFAULT_TIME_OUT
        mqttConnectOptions.keepAliveInterval = KEEP_ALIVE_INTERVAL
        // With a clean session the broker keeps no subscriptions from one connection to the next.
        mqttConnectOptions.isCleanSession = true

        try {
            mqttConnectOptions.userName = username
            mqttConnectOptions.password = password?.toCharArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        doClientConnection()
    }

    @Synchronized
    private fun startReconnectTask() {
        // A failure while a schedule already runs leaves that schedule in place.
        if (null != reconnectPool) {
            return
        }

        reconnectPool = Executors.newScheduledThreadPool(1)
        // Initial delay 0 runs the first retry at once; later ticks follow every 5000 ms on the
        // pool thread, whether or not the previous connect has finished, until closeReconnectTask
        // shuts the pool down.
        reconnectPool?.scheduleAtFixedRate({ doClientConnection() }, 0, 5000, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    private fun closeReconnectTask() {
        // Gives the next run of failures, for example after connectionLost, a fresh budget of
        // RECONNECT_COUNT.
        reconnectCount = 0
        if (null != reconnectPool) {
            reconnectPool?.shutdownNow()
        }
        reconnectPool = null
    }

    @Synchronized
    private fun doClientConnection() {
        // Counted before the connected check, so ticks that find the client null or already
        // connected still use up the budget.
        reconnectCount++
        if (null != mqttAndroidClient && !mqttAndroidClient!!.isConnected) {
            try {
                // The outcome arrives later in mqttActionListener; the token is kept for
                // closeMQTT.
                connectToken = mqttAndroidClient?.connect(mqttConnectOptions, null, mqttActionListener)
                Log.i(TAG, "mqtt-connecting-clientId" + mqttAndroidClient?.clientId)
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 服务器连接回调
     */
    private val mqttActionListener: IMqttActionListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken) {
            Log.i(TAG, "connect-onSuccess")
            // A connect still pending when its client was closed is released here.
            val client = asyncActionToken.client as? MqttAndroidClient
            // A client replaced by buildClient or cleared by closeMQTT fails this identity check
            // and counts as stale.
            if (null != client && client !== mqttAndroidClient) {
                try {
                    client.unregisterResources()
                    client.disconnect()
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
                return
            }
            if (null != mHandler) {
                bluttiCallback?.connectSuccess()
            }
            // Once connected, this stops the schedule and resets reconnectCount to zero.
            closeReconnectTask()
        }

        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
            Log.i(TAG, "connect-onFailure-$exception")
            val client = asyncActionToken.client as? MqttAndroidClient
            // A stale client whose connect failed has no connection to close, so only its
            // resources are released.
            if (null != client && client !== mqttAndroidClient) {
                client.unregisterResources()
                return
            }
            // Once 50 calls have been counted, the next reported failure ends retrying:
            // connectFailure fires and everything is closed.
            if (reconnectCount >= RECONNECT_COUNT) {
                if (null != mHandler) {
                    bluttiCallback?.connectFailure()
                }
                closeMQTT()
            } else {
                // startReconnectTask returns at once when a schedule already runs, so repeated
                // failures keep one schedule.
                startReconnectTask()
            }
        }
    }

    /**
     * 订阅topic
     * @param subTopicFilter 订阅主题列表
     */
    fun subscribeTopic(subTopicFilter: Array<String>) {
        // Unsubscribe and subscribe are both asynchronous and sent back to back; their listeners
        // only log, so the caller learns of no failure.
        try {
            this.subTopicFilter = subTopicFilter
            // Each topic gets QoS 0; an empty topic array yields an empty QoS array.
            val qos = IntArray(subTopicFilter.size)
            for (i in subTopicFilter.indices) {    // 订阅主题qos---0
                qos[i] = 0
            }

            // 取消订阅
            mqttAndroidClient?.unsubscribe(subTopicFilter, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.i(TAG, "unsubscribe-success")
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.i(TAG, "unsubscribe-failed-$exception")
                }
            })
            // 重新订阅
            mqttAndroidClient?.subscribe(subTopicFilter, qos, null, object : IMqttActionListener {

                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.i(TAG, "subscribe-success")
                }


                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.i(TAG, "subscribe-failed-$exception")
                }
            })
        } catch (e: MqttException) {
            Log.i(TAG, "subscribe-failed-$e")
        }
    }

    /**
     * 取消订阅topic
     * @param subTopicFilter 订阅主题列表
     */
    fun unsubscribeTopic(subTopicFilter:Array<String>) {
        try {
            mqttAndroidClient?.unsubscribe(subTopicFilter, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.i(TAG, "unsubscribe-success")
                }
                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.i(TAG, "unsubscribe-failed-$exception")
                }
            })
        } catch (e: MqttException){

        }
    }

    /**
     * mqtt 发透传指令
     * @param topic 主题
     * @param msg 指令字符串格式内容
     * @param msgByteArray 指令字节格式内容
     */
    fun sendMQTT(topic: String, msg: String, msgByteArray: ByteArray) {
        try {
            // Without a built client the message is dropped silently.
            if (null == mqttAndroidClient) {
                return
            }
            val message = MqttMessage()
            message.payload = msgByteArray
            // The payload is msgByteArray; msg appears only in log text.
            message.qos = 0
            mqttAndroidClient?.publish(topic, message, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Log.i(TAG, "sendMQTT-success: topic==$topic" + "  msg==$msg")
                }
                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.i(TAG, "sendMQTT-failed:$msg")
                }
            })
        } catch (e: MqttException) {
        }
    }

    /**
     * 关闭mqtt
     */
    fun closeMQTT() {
        closeReconnectTask()
        reconnectCount = 0
        // disconnect runs only on a connected client. An unconnected client releases its resources
        // now, or, while a connect is still pending, when that connect completes.
        if (null != mqttAndroidClient && mqttAndroidClient!!.isConnected) {
            try {
                mqttAndroidClient?.unregisterResources()
                mqttAndroidClient?.disconnect()
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        } else if (connectToken?.isComplete != false) {
            mqttAndroidClient?.unregisterResources()
        }
        if (null != mHandler) {
            mHandler?.removeCallbacksAndMessages(null)
        }

        // Once this is null, no later event, including a late result of the old client, reaches
        // bluttiCallback.
        mHandler = null
        connectToken = null
        mqttAndroidClient = null
    }

    /**
     * server事件回调
     */
    private val mqttCallback: MqttCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {
            Log.i(TAG, "close-connectionLost-$cause")
            // Only a non-null cause starts the retry schedule; a null cause is just forwarded.
            if (cause != null) {
                startReconnectTask()
            }
            if (null != mHandler) {
                bluttiCallback?.connectionLost(cause)
            }
        }

        @Throws(Exception::class)
        override fun messageArrived(topic: String, message: MqttMessage) {
            if (null != mHandler) {
                bluttiCallback?.messageArrived(topic, message)
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
            try {
                // getMessage on the delivery token can throw MqttException; the catch then skips
                // forwarding for that token.
                Log.i(TAG, "deliveryComplete-" + token.message.toString())
                if (null != mHandler) {
                    bluttiCallback?.deliveryComplete(token)
                }
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }
}
