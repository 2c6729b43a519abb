package app.androidlink.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import app.androidlink.actions2.AppEventReceiver
import app.battery.message.BatteryState
import app.settings.SettingStore

/**
 * The phone's battery for the linked Macs: the sticky ACTION_BATTERY_CHANGED at start and each
 * change after it reach AppEventReceiver's battery kind, which hands them to [onStatus]; [store]
 * sends them.
 */
class BatteryWatch(private val context: Context, private val store: SettingStore) {
    val receiver = AppEventReceiver(8, this)

    fun start() {
        val sticky = ContextCompat.registerReceiver(context, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        if (sticky != null) receiver.onReceive(context, sticky)
    }

    fun onStatus(battery: BatteryState?) = store.report(battery)

    companion object {
        /**
         * The battery an ACTION_BATTERY_CHANGED tells, null when there is none or no level: the
         * percent is rounded and kept in 0..100 (level 37 of 200 gives 19); charging is status
         * charging; plugged is any power source, or charging.
         */
        fun readBattery(intent: Intent): BatteryState? {
            if (!intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)) return null
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level < 0 || scale <= 0) return null
            val charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN) == BatteryManager.BATTERY_STATUS_CHARGING
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
            return BatteryState(((scale / 2 + level * 100) / scale).coerceIn(0, 100), charging, plugged || charging)
        }
    }
}
