package util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/** Checks of the phone's system state (ActionAdapter kind 6's battery and Bluetooth rows). */
object SystemChecks {
    /** The system page that lifts the battery restriction, or null when the phone has none. */
    fun batteryOptimizationSettings(context: Context): Intent? =
        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .takeIf { it.resolveActivity(context.packageManager) != null }

    /** Bluetooth connecting is allowed (a runtime grant from API 31). */
    fun isBluetoothGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < 31 ||
            ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0
}
