/*
 * Publishes on onLocalNetwork whether the active network uses Wi-Fi or Ethernet; the value changes
 * only when check() is called, so callers must call it whenever they need a fresh answer.
 */
package app.androidlink.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether this device is on a local network (Wi-Fi or Ethernet) where Macs can be found. */
class NetworkWatcher(context: Context) {
    val handler = Handler(Looper.getMainLooper())
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val onLocalNetwork = MutableStateFlow(false)

    fun check() {
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // False when no capabilities come back for the active network; a network with only
        // cellular transport also gives false.
        onLocalNetwork.value = capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
}
