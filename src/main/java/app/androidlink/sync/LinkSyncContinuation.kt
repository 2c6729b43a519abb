package app.androidlink.sync

import app.db.ConnectionLabel
import app.db.Connected
import app.db.LinkPeer
import app.db.MacLink
import app.db.NetworkType
import app.db.Reachability
import app.db.findMacEntry
import app.disclosure.FixStatus
import app.disclosure.Granted
import app.disclosure.LinkedMac
import app.disclosure.NamedMac
import app.disclosure.PermissionActionKind
import app.disclosure.PermissionGroup
import app.disclosure.PermissionRow
import app.androidlink.input.adapters.AndroidLinkKeyboard
import app.fingerprints.findByFingerprint
import app.linkstatus.label
import access.message.KeyBinding
import access.message.PermissionRequest

/** Bundles the three values into one. */
internal suspend fun buildViewState(
    fingerprints: Set<String>,
    connSubtitles: Map<String, String>,
    appVersions: Set<String>,
): Triple<Set<String>, Map<String, String>, Set<String>> = Triple(fingerprints, connSubtitles, appVersions)

/** One permission group per link that has permissions: a row per known permission, allowed
 *  ones as granted, the others to be fixed on the Mac. */
internal suspend fun buildPermissionGroups(
    macPermissions: Map<String, Map<PermissionRequest, KeyBinding>>,
    links: List<LinkPeer>,
    grantedNames: Map<String, String>,
): List<PermissionGroup> = links.mapNotNull { link ->
    val perms = findByFingerprint(
        link.fingerprint,
        macPermissions,
    ) ?: return@mapNotNull null
    // Links with no permissions found by fingerprint were dropped above, so every group here has a
    // permission map.
    val fp = link.fingerprint
    // A name from grantedNames wins over the link's own name.
    PermissionGroup(
        NamedMac(fp, grantedNames[fp] ?: link.name),
        PermissionRequest.entries.mapNotNull { perm ->
            val state = perms[perm] ?: return@mapNotNull null
            // Rows follow the order of PermissionRequest.entries and skip permissions with no
            // state; any state other than Allowed is marked to fix on the Mac.
            PermissionRow(
                LinkedMac(fp, perm),
                if (state == KeyBinding.Allowed) Granted else FixStatus(PermissionActionKind.OnMac),
            )
        },
    )
}

/** Hands the keyboard the name of the connected Mac, or null when there is none. */
internal suspend fun updateKeyboardMac(
    keyboard: AndroidLinkKeyboard?,
    local: String?,
    links: List<MacLink>,
) {
    // Without a keyboard there is nothing to update.
    val kb = keyboard ?: return
    // Writes null when no entry is found or it is not Connected, clearing an earlier name; nothing
    // is written when connectedMac is null.
    kb.connectedMac?.value = findMacEntry(local, links)?.takeIf { it.state is Connected }?.mac?.name
}

/** Maps each peer's fingerprint to its connection label, skipping peers without one. */
internal suspend fun buildConnectionPairs(
    local: NetworkType,
    connectionInfos: Map<String, Reachability>,
    peers: List<LinkPeer>,
): Map<String, ConnectionLabel> = peers.mapNotNull { peer ->
    label(connectionInfos[peer.fingerprint], local)?.let { peer.fingerprint to it }
}.toMap()
