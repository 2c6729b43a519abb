/*
 * Sends one piece of content through the app's clipboard sender, shows the result and closes. A
 * share intent carrying ACTION_SEND sends its text extra during onCreate. Any other launch waits
 * until the window first gains focus and then sends the current clipboard snapshot. The shared
 * handled flag ensures that only one of these two paths sends.
 */
package app.androidlink.clipboard.adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.androidlink.app.AndroidLinkApp
import d5.ClipboardSender
import d5.SendResult
import f5.ClipItem
import f5.TextPayload
import r1.ResultNotifier
import w4.AppComponents
import w4.ClipboardSettings

class SendClipboardActivity : Activity() {

    // Set once a result has been shown, so the focus callback does not send again.
    @JvmField
    var handled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val components: AppComponents = (application as AndroidLinkApp).components()
        val clipboardSettings: ClipboardSettings = components.clipboardSettings
        // With autoSend on, sendPending runs on every creation, before this activity's own send.
        if (clipboardSettings.autoSend.get()) {
            clipboardSettings.sendPending()
        }
        val sender: ClipboardSender = components.clipboardSender
        if (intent?.action == Intent.ACTION_SEND) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            // A share with a null or empty text extra gives NothingToSend without calling the
            // sender.
            val result = if (text.isNullOrEmpty()) {
                SendResult.NothingToSend
            } else {
                sender.send(TextPayload(text), fromLocal = false)
            }
            // This is set before finish, so a focus change that arrives before the activity is
            // destroyed cannot trigger a second send.
            handled = true
            ResultNotifier.showResult(this, result)
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !handled) {
            val components = (application as AndroidLinkApp).components()
            val sender = components.clipboardSender
            val snapshot = sender.clipboard.current()
            val result = if (snapshot == null) {
                SendResult.NothingToSend
            } else {
                // Unlike shared text, which is always sent with fromLocal false, this passes the
                // snapshot's own local flag.
                sender.send(snapshot.item as ClipItem, snapshot.local)
            }
            handled = true
            ResultNotifier.showResult(this, result)
            finish()
        }
    }
}
