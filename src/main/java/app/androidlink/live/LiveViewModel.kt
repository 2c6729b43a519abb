/*
 * Joins the picked mac's sound, link status, DND settings and DND state into one MacSoundUiState.
 * The picked mac is the first entry of recentMacs. One inner combine gathers the mac sound, linked
 * peers and mac DND states into a Live. The other takes that mac together with the link settings
 * and names. The state starts eagerly in the given scope with null as its first value.
 */
package app.androidlink.live

import peer.ActionAdapter
import androidx.lifecycle.p_2
import app.model.DeviceType as DndSide
import dnd.DndPermission as DndPrompt
import dnd.DndUiState
import app.androidlink.app.HomeAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.androidlink.messages.LinkManager
import linkmaps.entryFor
import qa.KeySet
import qa.MacSoundUiState
import app.db.LinkPeer
import prefs.SettingsStore
import app.androidlink.sound.MacSoundSource as SoundProtocol

/**
 * Live state of one mac: its sound, its DND settings, and where its keys and
 * bubble are set. Null while no mac is picked.
 */
internal class LiveViewModel(
    val sound: SoundProtocol,
    val dnd: LinkManager,
    linked: StateFlow<List<LinkPeer>>,
    val settings: SettingsStore,
    names: StateFlow<Map<String, String>>,
    val recentMacs: MutableStateFlow<List<String>>,
    val hasDndAccess: ActionAdapter,
    val homeAction: HomeAction,
    scope: p_2,
) {

    /**
     * Emits null whenever recentMacs is empty, so each change to that list can clear or switch the
     * mac shown.
     */
    val state: StateFlow<MacSoundUiState?> = combine(
            combine(sound.macs, linked, dnd.macStates, ::Live),
            // The DND flows only trigger a refresh; the settings themselves are read from [dnd] below.
            combine(recentMacs, settings.current, names, dnd.settings, dnd.states) { recent, linkSettings, nameMap, _, _ ->
                Triple(recent.firstOrNull(), linkSettings, nameMap)
            },
        ) { live, (mac, linkSettings, nameMap) ->
            if (mac == null) return@combine null
            val peer = live.peers.firstOrNull { it.id == mac }
            // Uses the names map first, then the linked peer's name, else the raw mac id; an
            // unlinked mac with no name entry shows its id.
            val name = nameMap[mac] ?: peer?.name ?: mac
            val dndSettings = dnd.getPeer(mac)
            val dndState = entryFor(mac, live.dnd)
            // A mac counts as linked only when it appears in the linked peer list.
            val isLinked = peer != null
            val macSound = entryFor(mac, live.macs)
            // With no DND state entry, DND shows as off and, below, as available.
            val dndOn = dndState?.enabled ?: false
            // Keys sit on the phone only for macs listed in keysOnPhone; every other mac uses
            // KeySet.Mac.
            val keys = if (mac in linkSettings.keysOnPhone) KeySet.Phone else KeySet.Mac
            val bubbleOn = mac !in linkSettings.bubbleOff
            // Any result other than true, including null, asks for DND access.
            val prompt = if (hasDndAccess() != true) DndPrompt.AllowAccess else null
            val dndUi = DndUiState(
                DndSide.Phone, name, dndSettings, isLinked, dndOn, dndState?.available ?: true, prompt)
            MacSoundUiState(
                mac, name, macSound, isLinked, dndSettings.phoneControlsMac, dndUi, dndOn, keys, bubbleOn)
        }
        .stateIn(scope, SharingStarted.Eagerly, null)
}
