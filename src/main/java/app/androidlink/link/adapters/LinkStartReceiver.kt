package app.androidlink.link.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.androidlink.app.AndroidLinkApp

/**
 * Brings the Link back after a device reboot or an app update.
 */
class LinkStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast is ignored.
        if (intent.action !in BOOT_ACTIONS) return
        val container = (context.applicationContext as AndroidLinkApp).container
        // With open at login turned off (onboarding's feature setup step), a reboot leaves the link off.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && !container.settingsStore.current.value.autoConnect) return
        // Only asks the state hub to connect; the receiver starts nothing itself.
        container.stateHub.connect()
    }

    companion object {
        /** The broadcasts this receiver handles. */
        val BOOT_ACTIONS = setOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)
    }
}
