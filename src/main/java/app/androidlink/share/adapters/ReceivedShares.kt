package app.androidlink.share.adapters

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.androidlink.R
import app.androidlink.link.LinkHost
import app.androidlink.strings.SetupShareStrings
import app.androidlink.strings.ShareSoundSetupStrings
import ia.AcceptMessage
import ia.CancelMessage
import ia.Decline
import ia.DoneMessage
import ia.IdentifiedMessage
import ia.Offer
import ia.Result
import ia.ShareMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import prefs.SettingsStore

/**
 * Shares a Mac sends to this phone (`share.offer` of texts and links) while `receiveShares` is on:
 * accepted, and once the Mac's `share.done` comes, answered with `share.result` and shown as a
 * notification (id 8, tagged per share) whose Copy action is [ShareActionReceiver]'s; a link also
 * opens. Switched off, an offer is declined "off"; one with files is declined "failed".
 */
class ReceivedShares(val application: Application, val link: LinkHost, val settings: SettingsStore, val scope: CoroutineScope) {
    /** The accepted offers waiting for their done, by Mac and share id. */
    val offers = HashMap<Pair<String, Int>, Offer>()

    init {
        link.subscribe<IdentifiedMessage>(ShareMessageCodec) { peer, message -> onMessage(peer.fingerprint, message) }
    }

    @Synchronized
    fun onMessage(from: String, message: IdentifiedMessage) {
        when (message) {
            is Offer -> {
                val reason = when {
                    !settings.current.value.receiveShares -> "off"
                    !ShareMessageCodec.isValidOffer(message) || message.items.any { it.kind == "file" } -> "failed"
                    else -> null
                }
                if (reason != null) {
                    link.sendMessage(from, ShareMessageCodec, Decline(message.id, reason))
                } else {
                    offers[from to message.id] = message
                    link.sendMessage(from, ShareMessageCodec, AcceptMessage(message.id))
                }
            }
            is DoneMessage -> {
                val offer = offers.remove(from to message.id) ?: return
                link.sendMessage(from, ShareMessageCodec, Result(message.id, true))
                scope.launch { show("share-$from-${offer.id}", offer) }
            }
            is CancelMessage -> offers.remove(from to message.id)
            else -> {}
        }
    }

    /** The notification of a received share: its text or link, Copy, and Open for a link. */
    suspend fun show(tag: String, offer: Offer) {
        val text = offer.items.joinToString("\n") { it.text ?: it.url.orEmpty() }
        val url = offer.items.singleOrNull()?.url
        val manager = application.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(text(ShareSoundSetupStrings(3))), NotificationManager.IMPORTANCE_DEFAULT))
        val builder = NotificationCompat.Builder(application, CHANNEL)
            .setSmallIcon(R.drawable.ic_android_link_small)
            .setContentTitle(getString(text(SetupShareStrings(if (url != null) 28 else 29))))
            .setContentText(text)
            .setAutoCancel(true)
            .addAction(0, getString(text(SetupShareStrings(17))), ShareActionReceiver.createCopyPendingIntent(application, offer.id, text, tag))
        if (url != null) {
            val open = PendingIntent.getActivity(application, offer.id, Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(open).addAction(0, getString(text(SetupShareStrings(26))), open)
        }
        manager.notify(tag, 8, builder.build())
    }

    private fun text(strings: () -> Any?): StringResource = strings() as StringResource

    companion object {
        const val CHANNEL = "shares"
    }
}
