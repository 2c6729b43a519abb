package app.androidlink.messages.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.androidlink.app.AndroidLinkApp

/**
 * An incoming text has arrived: schedule the settings observer's delayed run.
 */
class TextArrivedReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Assumes the application object is an AndroidLinkApp; any other class makes this cast
        // throw.
        val observer =
            (context.applicationContext as AndroidLinkApp).container.settingsObserver
        // Restart the delay on every broadcast so a burst of them settles into
        // a single run.
        with(observer) {
            settleHandler.removeCallbacks(settleRunnable)
            // For example, three broadcasts 200 ms apart give one run, 700 ms after the third.
            settleHandler.postDelayed(settleRunnable, 700L)
        }
    }
}
