package app.androidlink.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.androidlink.actions2.AppEventReceiver
import app.battery.message.BatteryState
import app.settings.SettingStore

/**
 * The phone's battery for the linked Macs: the sticky ACTION_BATTERY_CHANGED at start and each
 * change after it reach AppEventReceiver's battery kind, which reads them with
 * core.LinkServiceHelper.readBatteryStatus and hands them to [onStatus]; [store] sends them.
 */
class BatteryWatch(private val context: Context, private val store: SettingStore) {
    val receiver = AppEventReceiver(8, this)

    fun start() {
        val sticky = ContextCompat.registerReceiver(context, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        if (sticky != null) receiver.onReceive(context, sticky)
    }

    fun onStatus(battery: BatteryState?) = store.report(battery)
}
