package net.talritor.bluetti_cn.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

import net.talritor.lib_base.base.BaseApp

/**
 * The kind of network the app can reach now, as a [NetworkState] code: NONE without a network,
 * WIFI or CELLULAR by the transport, CONNECT for a network that is up but is neither (or whose
 * kind is not known yet). It listens to ConnectivityManager only while someone observes; each
 * new observer starts from the current state.
 */
object NetworkLiveData : LiveData<Int>() {

    private val connectivityManager: ConnectivityManager by lazy {
        BaseApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(stateOf(network))
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            postValue(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) stateOf(networkCapabilities) else currentState()
            )
        }

        override fun onLost(network: Network) {
            // The default-network callback loses its network only when no other one took over;
            // before Android N the callback watches every network, so the active one decides.
            postValue(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NetworkState.NONE else currentState())
        }
    }

    override fun onActive() {
        super.onActive()
        value = currentState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun stateOf(network: Network): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return currentState()
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkState.CONNECT
        return stateOf(capabilities)
    }

    private fun stateOf(capabilities: NetworkCapabilities): Int = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
        else -> NetworkState.CONNECT
    }

    @Suppress("DEPRECATION")
    private fun currentState(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return NetworkState.NONE
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkState.NONE
            return stateOf(capabilities)
        }
        val info = connectivityManager.activeNetworkInfo
        return when {
            info == null || !info.isConnectedOrConnecting -> NetworkState.NONE
            !info.isConnected -> NetworkState.CONNECT
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkState.WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkState.CELLULAR
            else -> NetworkState.CONNECT
        }
    }
}
