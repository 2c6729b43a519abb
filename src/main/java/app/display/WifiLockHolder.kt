package app.display

import android.content.Context
import android.net.wifi.WifiManager

/**
 * Creates a low-latency Wi-Fi lock for the display; the lock is not
 * reference-counted.
 */
class WifiLockHolder(context: Context) {
	/**
	 * Not reference-counted, so one release() frees the lock however many acquire() calls ran.
	 */
	val wifiLock = (context.getApplicationContext()
		.getSystemService(Context.WIFI_SERVICE) as WifiManager)
		.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "AndroidLink:display")
		.apply { setReferenceCounted(false) }
}
