package domain

import app.db.Connected
import app.db.ConnectedState
import app.db.ConnectionState
import app.db.ConnectionState2
import app.db.LinkPeer
import app.db.MacLink
import app.db.NoMacs
import app.db.NotConnected

/** How a link reaches its Mac: on the same network, over the internet, or through the relay. */
enum class PathKind { Local, Remote, Relay }

/** A Mac whose dialling failed: no path reaches it. */
object Unreachable : ConnectionState {
    override fun toString() = "Unreachable"
}

/**
 * The Link as a whole over the paired Macs' links: [ConnectedState] with every linked Mac, else
 * [NotConnected] for the leading Mac (a failed dial reads as [Unreachable]), else [NoMacs].
 */
fun summarize(links: List<MacLink>): ConnectionState2 {
    val connected = links.filter { it.state is Connected }.map { it.mac }
    if (connected.isNotEmpty()) return ConnectedState(ArrayList<LinkPeer>(connected))
    val leading = leadingLink(null, links) ?: return NoMacs
    val reason = if (leading.connectFailed && leading.state !is ConnectionState.Offline) Unreachable else leading.state
    return NotConnected(leading.mac, reason)
}

/**
 * The link the Link is shown by: the one with [fingerprint] when given, else the first connected
 * one, else the first one dialled automatically, else the first; null without links.
 */
fun leadingLink(fingerprint: String?, links: List<MacLink>): MacLink? =
    links.firstOrNull { fingerprint != null && it.mac.fingerprint == fingerprint }
        ?: links.firstOrNull { it.state is Connected }
        ?: links.firstOrNull { it.auto }
        ?: links.firstOrNull()
