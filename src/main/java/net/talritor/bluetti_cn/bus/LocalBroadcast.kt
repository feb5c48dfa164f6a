package net.talritor.bluetti_cn.bus

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * In-process broadcast of an action with an optional payload. Receivers subscribe to the action
 * name through LiveEventBus, as the screens listening for "bluetti.update" already do, so a send
 * reaches both those and any later receiver. Delivery is on the main thread, whatever thread
 * sends.
 */
class LocalBroadcast private constructor() {

    /**
     * Without data the action name itself is the payload, the same value the screens that post
     * "bluetti.update" directly send.
     */
    fun sendBroadcast(action: String, data: Any?) {
        LiveEventBus.get<Any>(action).post(data ?: action)
    }

    companion object {
        private val shared by lazy { LocalBroadcast() }

        @JvmStatic
        fun getInstance(): LocalBroadcast = shared
    }
}
