package support

import app.androidlink.app.AppContainer

/**
 * Work posted to the main thread for the container. Kind 2: the device joined a network, [value]
 * true when it is a local one (Wi-Fi or Ethernet), where Macs are looked for again.
 */
class MainThreadTask(
    val value: Boolean,
    val container: AppContainer,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                container.networkWatcher.onLocalNetwork.value = value
                if (value) {
                    container.discovery.resume()
                }
            }
        }
    }
}
