/*
 * Runs one of four two-argument actions on an AppContainer, chosen by kind. Depending on the kind,
 * it builds a SuspendDispatchTask, sends a MacFix to a peer, stores media state and republishes it
 * to peers, or notifies a Mac about a permission. Arguments are cast without checks, so passing
 * the wrong types for a kind throws ClassCastException.
 */
package app.androidlink.app

import access.message.MacFix
import access.message.MacMessageCodec
import access.message.MacPermission
import access.message.PermissionRequest
import app.androidlink.MainActivity
import app.androidlink.link.LinkHost
import app.androidlink.tasks.SuspendDispatchTask
import app.audio.model.ArtworkEntry
import app.audio.model.MediaState
import app.disclosure.PermissionDisclosure

/**
 * A two-argument callback working on [owner]; [kind] picks which body runs.
 */
class ActionCallback(
    val owner: AppContainer,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Only kind 0 returns a value of its own, the new task; every other branch falls through
        // to return Unit.
        when (kind) {
            0 -> {
                val disclosure = first as PermissionDisclosure
                val step = second as () -> Any?
                return SuspendDispatchTask(owner, disclosure, step, 16)
            }
            1 -> {
                val fingerprint = first as String
                val request = second as PermissionRequest
                (owner.peerRegistry.host as LinkHost).sendMessage(fingerprint, MacMessageCodec, MacFix(request.permission))
            }
            2 -> {
                val mediaState = first as MediaState
                val artwork = second as ArtworkEntry?
                val session = owner.sessionHolder
                // Both fields are set before the loop, so each publish call runs after the session
                // already holds the new state and artwork.
                session.state = mediaState
                session.artwork = artwork
                // Hand the new media info to every known peer.
                for (peer in (session.host as LinkHost).peers.value) {
                    session.publish(peer.fingerprint)
                }
            }
            else -> {
                val macName = first as String
                when (second as MacPermission) {
                    MacPermission.Accessibility -> owner.broadcaster.send(macName, null)
                    // Battery attaches a settings intent for the Battery disclosure, while
                    // Accessibility sends with a null intent; any other permission throws.
                    MacPermission.Battery -> owner.broadcaster.send(
                        macName,
                        MainActivity.settingsIntent(owner.application, PermissionDisclosure.Battery),
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
