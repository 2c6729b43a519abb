package settings

import app.db.Fingerprint
import app.linksettings.LinkSettings
import app.model.DndSettings

/** A settings-store edit that keeps [settings] as the do-not-disturb settings of [peer] (kind 6). */
class PeerSettingsEdit(val kind: Int, val peer: Fingerprint, val settings: DndSettings) : (Any) -> Any {
    override fun invoke(current: Any): Any = (current as LinkSettings).let { it.copy(dnd = it.dnd + (peer.hex to settings)) }
}
