/*
 * Handles Firebase Cloud Messaging pushes by dispatching on the data field t to the app container:
 * ready polls on the main thread, ring starts the foreground RingService or falls back to the
 * ringer store, stop sends a ring action, and deleted calls ensureAccount. A new messaging token
 * goes to ensureAccount as registerToken.
 */
package app.androidlink.account.adapters

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.androidlink.app.AndroidLinkApp
import app.androidlink.find.adapters.RingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.db.Fingerprint
import app.androidlink.ringer.RingRequest
import find.RingAction

class ReadyPushService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val container = (application as AndroidLinkApp).container()
        // A message with no t key returns at once, and unknown t values match no branch and are
        // ignored.
        when (message.data["t"] ?: return) {
            "ready" -> Handler(Looper.getMainLooper()).post { container.pollTask.poll() }
            "ring" -> {
                val id = message.data["id"] ?: return
                // A missing name becomes an empty string, while from stays nullable.
                val name = message.data["name"].orEmpty()
                val from = message.data["from"]
                // Ring through the foreground RingService first.
                val started = runCatching {
                    // Any exception from this call is caught and counts as not started.
                    startForegroundService(
                        Intent(this, RingService::class.java)
                            .putExtra("id", id)
                            .putExtra("from", from)
                            .putExtra("name", name),
                    )
                }.isSuccess
                // If from does not parse as a Fingerprint, the request is sent with a null from.
                if (!started) {
                    // The service could not be started: hand the request to the ringer directly.
                    val fingerprint = from?.let { runCatching { Fingerprint(it) }.getOrNull() }
                    (application as AndroidLinkApp).container().ringerController.store.handleRequest(
                        RingRequest(id = id, from = fingerprint?.hex?.let { Fingerprint(it).hex }, name = name),
                    )
                }
            }
            // Stops the ring with the given id on this device.
            "stop" -> {
                val id = message.data["id"] ?: return
                container.ringerController.store.sendAction(RingAction.Mac, id)
            }
            "deleted" -> {
                container.ensureAccount()
            }
        }
    }

    override fun onNewToken(token: String) {
        (application as AndroidLinkApp).container().ensureAccount(registerToken = token)
    }
}
