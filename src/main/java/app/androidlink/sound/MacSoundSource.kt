package app.androidlink.sound

import app.androidlink.app.AppContainer
import app.androidlink.app.LinkState
import app.androidlink.link.LinkHost
import app.volume.ChangeInfo
import app.volume.MacSound
import app.volume.SoundMessage
import app.volume.SoundState
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import screencast.TrustSettings
import volume.VolumeMonitor

/** The last known sound of each Mac, by Mac id. */
class MacSoundRepository {
    val mutableStates = MutableStateFlow<Map<String, MacSound>>(emptyMap())
    val states: StateFlow<Map<String, MacSound>> = mutableStates
}

/**
 * The Macs' sound as the phone sees it (the sound-sync role of the first commit's
 * screencast.ScreenCapture, whose second constructor nothing calls; screencast.CaptureCallback
 * reads this under that name). [onMessage] takes a Mac's `sound.state`; [change] applies a user's change at once (so the
 * UI does not wait for the Mac) and queues it on [changes], from which CaptureCallback kind 0
 * sends it to that Mac as `sound.set`. [context] is the link, [handler] the sync's settings and
 * [share] the scope the received messages are handled in, under ScreenCapture's names; a Mac's
 * `phone.sound.set` goes to [phone].
 */
class MacSoundSource(val context: LinkHost, val handler: TrustSettings, val share: CoroutineScope) {
    /** The phone's volumes and ringer, which a Mac's `phone.sound.set` changes. */
    var phone: VolumeMonitor? = null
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

/** Whether one Mac is linked now. */
class MacStatus(val connected: Boolean)

/** The Macs the link knows, as the sound tile asks for them. */
class MacSearch(private val links: LinkState) {
    fun status(mac: String): MacStatus = MacStatus(mac in links.connectedMacs.value)
}

private val sources = WeakHashMap<AppContainer, MacSoundSource>()
private val searches = WeakHashMap<AppContainer, MacSearch>()

private val captureSources = WeakHashMap<screencast.ScreenCapture, MacSoundSource>()

/**
 * The Mac sound of a screencast.ScreenCapture made in its sound role (its second constructor), one
 * per capture: over that capture's link, settings and scope, which it holds under these names.
 */
val screencast.ScreenCapture.macSound: MacSoundSource
    get() = synchronized(captureSources) { captureSources.getOrPut(this) { MacSoundSource(context as LinkHost, handler as TrustSettings, share as CoroutineScope) } }

/** The one [MacSoundSource] of this container. */
val AppContainer.macSource: MacSoundSource
    get() = synchronized(sources) { sources.getOrPut(this) { MacSoundSource(linkHost, TrustSettings(settingsStore.current), scope) } }

/** The one [MacSearch] of this container, over its [AppContainer.links]. */
val AppContainer.deviceSearch: MacSearch
    get() = synchronized(searches) { searches.getOrPut(this) { MacSearch(links) } }

/** The Mac whose sound the tile shows: the first linked Mac. */
fun AppContainer.preferredDeviceName(): String? = currentMacId()
