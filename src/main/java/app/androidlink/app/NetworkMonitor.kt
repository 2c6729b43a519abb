/*
 * Turns ConnectivityManager callbacks into container state. onAvailable posts a task to the main
 * handler saying whether the new network is Wi-Fi or Ethernet. onCapabilitiesChanged records a
 * NetworkType, and onLost resets that type to Unknown.
 */
package app.androidlink.app

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.db.NetworkType
import app.androidlink.actions2.DeviceOutputTask

/** Tracks the kind of network the device is on. */
class NetworkMonitor(
    val viewModel: AppContainer,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // If the service or the network's capabilities are null, isWifi falls back to false.
        val cm: ConnectivityManager? = viewModel.context.getSystemService(ConnectivityManager::class.java)
        // True for Wi-Fi and Ethernet networks.
        val isWifi = cm?.getNetworkCapabilities(network)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
        // The task runs later on mainHandler's thread rather than inside this callback.
        viewModel.mainHandler.post(DeviceOutputTask(isWifi, viewModel, 2))
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // The first matching transport wins, so a VPN running over Wi-Fi reports both transports
        // and is stored as Vpn.
        viewModel.networkType.value =
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                NetworkType.Vpn
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkType.WiFi
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                NetworkType.Ethernet
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                NetworkType.Cellular
            } else {
                NetworkType.Unknown
            }
    }

    override fun onLost(network: Network) {
        // Losing any network resets the type, whatever other networks remain.
        viewModel.networkType.value = NetworkType.Unknown
    }
}
