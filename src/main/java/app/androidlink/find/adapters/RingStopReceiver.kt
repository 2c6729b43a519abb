/*
 * On any broadcast, sends RingAction.Device to the container's ringer and ignores the intent's
 * contents.
 */
package app.androidlink.find.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.androidlink.app.AndroidLinkApp
import find.RingAction

class RingStopReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as AndroidLinkApp
        app.container().findFeature.ringer.sendAction(RingAction.Device, null)
    }
}
