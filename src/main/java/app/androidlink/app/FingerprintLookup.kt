/*
 * Answers per-peer queries keyed by a Fingerprint, with kind choosing the query. Some kinds start
 * work, such as an update check, a request message, a posted pairing task or an all-files access
 * request, and return Unit. Others return a name, a last-seen label, a Boolean or a search state.
 * Name lookups fall back to an empty string when nothing matches.
 */
package app.androidlink.app

import access.message.AccessKind
import access.message.AccessPrompt
import access.message.AccessScope
import android.content.SharedPreferences
import app.androidlink.share.LinkManager
import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.androidlink.messaging.sendMessage
import app.androidlink.request.RequestCodec
import app.display2.RequestMessage
import app.androidlink.work.PairingHandlerTask
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A callback on a peer's [Fingerprint]; [kind] picks what it looks up or does.
 */
class FingerprintLookup(
    val owner: AppContainer,
    val kind: Int,
) : (Fingerprint) -> Any? {
    override fun invoke(fp: Fingerprint): Any? {
        // Every branch uses the hex string, which is compared against the fingerprint strings held
        // by peers and settings.
        val fingerprint = fp.hex
        when (kind) {
            0 -> {
                owner.updateChecker.check(fingerprint)
                return Unit
            }
            1 -> {
                val peer = owner.deviceSyncer.peers.value.firstOrNull { it.fingerprint == fingerprint }
                return peer?.name ?: ""
            }
            2 -> {
                // A stored value of 0 or below counts as never seen and yields an empty string;
                // otherwise the stamp is shown as the day of the month and the abbreviated month
                // name in the default locale.
                val seen = (owner.linkManager.prefs as SharedPreferences)
                    .getLong(LinkManager.peerPrefKey(fingerprint), 0L).takeIf { it > 0L }
                return seen?.let { SimpleDateFormat("d MMM", Locale.getDefault()).format(Date(it)) } ?: ""
            }
            3 -> {
                (owner.commandSession.host as LinkHost).sendMessage(fingerprint, RequestCodec, RequestMessage)
                return Unit
            }
            4 -> {
                owner.handler.post(PairingHandlerTask(26, owner, fingerprint))
                return Unit
            }
            5 -> {
                owner.accessRequests.request(fingerprint, AccessScope.Files, AccessPrompt(AccessKind.AllFiles))
                return Unit
            }
            // True means the device is not in the silenced set.
            6 -> return fingerprint !in owner.linkState.config.value.silencedDevices
            // Yields null rather than false when no account device has this fingerprint.
            7 -> return owner.accountLazy.value.devices.value.firstOrNull { it.fingerprint == fingerprint }
                ?.let { it.kind == "mac" }
            // The peer map entry wins; the host's peer list is searched only when the map has no
            // entry, then an empty string is used.
            8 -> return owner.peerMap.value[fingerprint]
                ?: owner.host.peers.value.firstOrNull { it.fingerprint == fingerprint }?.name ?: ""
            9 -> return fingerprint !in owner.linkState.config.value.hiddenDevices
            else -> return owner.deviceSearch.lookup(fingerprint).state
        }
    }
}
