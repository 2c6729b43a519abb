package app.androidlink.sound.adapters

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp
import app.androidlink.sound.deviceSearch
import app.androidlink.sound.preferredDeviceName
import app.volume.MacSound
import app.volume.Muted

/**
 * Quick Settings tile for the sound of the preferred Mac. While that device is
 * connected and its state is known, the tile is inactive when muted and active
 * otherwise; the subtitle shows "muted" or the level, and a tap toggles mute.
 */
class MacSoundTile : TileService() {

    val container get() = (application as AndroidLinkApp).container()

    override fun onStartListening() {
        // Without a tile object there is nothing to update.
        val tile = qsTile ?: return
        val name = container.preferredDeviceName()
        val state = name?.let { container.macSource.repository.states.value[app.db.Fingerprint(it)] as MacSound? }
        val live = state != null && name != null && container.deviceSearch.status(name).connected
        tile.state = when {
            !live -> Tile.STATE_UNAVAILABLE
            // live is true only when state is non-null, so this !! cannot throw.
            state!!.muted -> Tile.STATE_INACTIVE
            else -> Tile.STATE_ACTIVE
        }
        // The subtitle depends only on the known state, so a disconnected Mac still shows muted or
        // its level.
        tile.subtitle = when {
            state == null -> null
            state.muted -> getString(R.string.mac_sound_tile_muted)
            else -> getString(R.string.mac_sound_tile_level, state.level)
        }
        tile.updateTile()
    }

    override fun onClick() {
        val name = container.preferredDeviceName() ?: return
        // With no known state the tap does nothing, since there is no mute flag to invert.
        val state = container.macSource.repository.states.value[app.db.Fingerprint(name)] as MacSound? ?: return
        if (container.deviceSearch.status(name).connected) {
            container.macSource.change(name, Muted(!state.muted))
        }
    }
}
