/*
 * Listener contract for an MQTT client: Paho message arrival, connection loss and delivery
 * completion, plus connect success and failure, with no shared state.
 */
package net.talritor.lib_mqtt.callback

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

interface BluettiMqttCallback {
    /**
     * 订阅消息回调
     */
    fun messageArrived(topic: String, message: MqttMessage)

    /**
     * 断开连接回调
     */
    fun connectionLost(cause: Throwable?)

    /**
     * 发送消息回调
     */
    fun deliveryComplete(token: IMqttDeliveryToken)

    /**
     * 连接成功
     */
    fun connectSuccess()

    /**
     * 连接失败
     */
    fun connectFailure()
}
