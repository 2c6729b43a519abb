package app.androidlink.sound

import app.androidlink.app.AppContainer
import app.androidlink.app.LinkState
import app.volume.ChangeInfo
import app.volume.MacSound
import app.volume.SoundMessage
import app.volume.SoundState
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The last known sound of each Mac, by Mac id. */
class MacSoundRepository {
    val mutableStates = MutableStateFlow<Map<String, MacSound>>(emptyMap())
    val states: StateFlow<Map<String, MacSound>> = mutableStates
}

/**
 * The Macs' sound as the phone sees it. [onMessage] takes a Mac's `sound.state`; [change] applies
 * a user's change at once (so the UI does not wait for the Mac) and queues it on [changes], from
 * which the link sends it to that Mac as `sound.set`.
 */
class MacSoundSource {
    val repository = MacSoundRepository()
    val pending = MutableSharedFlow<Pair<String, ChangeInfo>>(extraBufferCapacity = 64)
    val changes: SharedFlow<Pair<String, ChangeInfo>> = pending

    /** A change for a Mac whose state is not known yet is still sent, and applied once it is. */
    fun change(mac: String, change: ChangeInfo) {
        repository.mutableStates.update { states ->
            val sound = states[mac] ?: return@update states
            states + (mac to sound.applyChange(change))
        }
        pending.tryEmit(mac to change)
    }

    /** Only a [SoundState] changes what is known; the other messages are not about a Mac's sound. */
    fun onMessage(mac: String, message: SoundMessage) {
        if (message !is SoundState) return
        val sound = MacSound(message.level, message.muted, message.alertLevel, message.alertMuted, message.output, message.outputs)
        repository.mutableStates.update { it + (mac to sound) }
    }

    /** Forgets a Mac, e.g. when it is unpaired. */
    fun forget(mac: String) {
        repository.mutableStates.update { it - mac }
    }
}

/** A user's [change] as the `sound.set` that asks the Mac for it (null for a change it has no field for). */
internal fun soundSet(change: ChangeInfo): SoundMessage? = when (change) {
    is app.volume.Level2 -> app.volume.SoundSetState(level = change.level)
    is app.volume.Step -> app.volume.SoundSetState(step = change.steps)
    is app.volume.Muted -> app.volume.SoundSetState(muted = change.muted)
    is app.volume.Alert -> app.volume.SoundSetState(alert = change.level)
    is app.volume.AlertMuted -> app.volume.SoundSetState(alertMuted = change.muted)
    is app.volume.OutputId -> app.volume.SoundSetState(output = change.id)
    else -> null
}

/** Whether one Mac is linked now. */
class MacStatus(val connected: Boolean)

/** The Macs the link knows, as the sound tile asks for them. */
class MacSearch(private val links: LinkState) {
    fun status(mac: String): MacStatus = MacStatus(mac in links.connectedMacs.value)
}

private val sources = WeakHashMap<AppContainer, MacSoundSource>()
private val searches = WeakHashMap<AppContainer, MacSearch>()

/** The one [MacSoundSource] of this container. */
val AppContainer.macSource: MacSoundSource
    get() = synchronized(sources) { sources.getOrPut(this) { MacSoundSource() } }

/** The one [MacSearch] of this container, over its [AppContainer.links]. */
val AppContainer.deviceSearch: MacSearch
    get() = synchronized(searches) { searches.getOrPut(this) { MacSearch(links) } }

/** The Mac whose sound the tile shows: the first linked Mac. */
fun AppContainer.preferredDeviceName(): String? = currentMacId()
