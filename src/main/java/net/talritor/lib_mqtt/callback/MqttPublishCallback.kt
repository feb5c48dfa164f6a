/*
 * Listener for one publish attempt: success, or failure with its cause.
 */
package net.talritor.lib_mqtt.callback

interface MqttPublishCallback {

    fun onSuccess()

    fun onFailure(exception: Throwable)
}
