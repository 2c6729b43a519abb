/*
 * Reports screen on or off to a single observer: observe sends the current interactive state at
 * once, then a screen on/off broadcast receiver passes on each later change. A later observe
 * replaces the observer and resends the state but keeps the one receiver; nothing here unregisters
 * it.
 */
package app.androidlink.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.core.content.ContextCompat

/** Tells its observer whether the screen is on; the receiver is registered once, on first observe. */
class ScreenState(val context: Context) {
    var observer: ((Boolean) -> Unit)? = null
    var receiver: BroadcastReceiver? = null

    fun observe(observer: (Boolean) -> Unit) {
        this.observer = observer
        observer(context.getSystemService(PowerManager::class.java)!!.isInteractive)
        if (receiver != null) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Given the filter, any action other than SCREEN_ON is SCREEN_OFF and reports
                // false.
                this@ScreenState.observer?.invoke(intent.action == Intent.ACTION_SCREEN_ON)
            }
        }
        this.receiver = receiver
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
