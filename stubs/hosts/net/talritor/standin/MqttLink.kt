/*
 * Stand-in for the power station's IoT (WiFi) module on the cloud side: a client of the MQTT broker
 * (see Broker) named `device:<topic>`, the topic being the station's SN as the cloud knows it. It
 * takes the app's requests on `SUB/<topic>` (the protocol type `01`, then a Modbus frame), hands each
 * frame to the PowerStation and publishes the answer, with the same prefix, on `PUB/<topic>`; on
 * connecting, and when asked for, it reports its status there: `FF`, the length (2 bytes), and the
 * JSON of its switches, battery SoC, session and SN.
 */
package net.talritor.standin

import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttLink(val station: PowerStation, val topic: String, private val port: Int = Broker.PORT) {
    private var client: MqttClient? = null
    /** Publishes off Paho's callback thread (a blocking publish from a callback never completes). */
    private val sender = java.util.concurrent.Executors.newSingleThreadExecutor()

    /** The module goes online: connected to the broker and listening on its topic. */
    fun online(): MqttLink {
        val c = MqttClient("tcp://127.0.0.1:$port", "device:$topic", MemoryPersistence())
        c.connect(MqttConnectOptions().apply {
            isCleanSession = true; userName = "device"; password = topic.toCharArray()
        })
        c.subscribe("SUB/$topic", 0) { _, message ->
            val payload = message.payload
            if (payload.size < 2 || payload[0].toInt() != 0x01) return@subscribe
            val answer = station.answer(payload.copyOfRange(1, payload.size)) ?: return@subscribe
            sender.execute { runCatching { c.publish("PUB/$topic", byteArrayOf(0x01) + answer, 0, false) } }
        }
        client = c
        reportStatus()
        return this
    }

    /** Publishes the status report (`FF LLLL` + JSON). */
    fun reportStatus() {
        val json = """{"acSwitch":${station[3007] == 1},"dcSwitch":${station[3008] == 1},"batSoc":${station[43]},""" +
            """"iotSession":"Online","sn":"$topic"}"""
        val body = json.toByteArray()
        client?.publish("PUB/$topic", byteArrayOf(0xFF.toByte(), (body.size shr 8).toByte(), body.size.toByte()) + body, 0, false)
    }

    /** The module goes offline (its link to the broker ends). */
    fun offline() {
        sender.shutdownNow()
        client?.let { if (it.isConnected) it.disconnect(); it.close() }
        client = null
    }
}

