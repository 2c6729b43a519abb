package app.androidlink.sound

import app.androidlink.app.AppContainer
import app.androidlink.app.LinkState
import app.androidlink.link.LinkHost
import app.androidlink.ringer.RingFunctionAdapter
import app.db.Fingerprint
import app.volume.ChangeInfo
import app.volume.MacSound
import app.volume.PhoneSet
import app.volume.PhoneSound
import app.volume.SoundMessage
import app.volume.SoundState
import com.google.android.gms.internal.measurement.KeyedStateUpdater
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.StateFlow
import screencast.ScreenCapture
import screencast.VersionedChange

/** The last known sound of each Mac, by Mac fingerprint: the sound-sync [ScreenCapture]'s sharingState. */
class MacSoundRepository(val states: StateFlow<Map<Fingerprint, MacSound>>)

/**
 * What the Mac sound screens and tile ask of the first commit's sound-sync [capture] (screencast.ScreenCapture's
 * second constructor, which subscribes to the Macs' sound messages, sends the changes and publishes the phone's
 * sound to each Mac) that it has no member for: [change] queues a user's change in the capture's pending changes,
 * folds it over the Mac's known sound at once (ScreenCapture.applyChanges, so the UI does not wait for the Mac)
 * and hands it to the capture's sender (CaptureCallback kind 0, `sound.set`); [publish] makes a reading of the
 * phone's sound the capture's local state and sends it to each linked Mac (ScreenCapture.publishState).
 */
class MacSoundSource(val capture: ScreenCapture) {
    @Suppress("UNCHECKED_CAST")
    val repository = MacSoundRepository(capture.sharingState as StateFlow<Map<Fingerprint, MacSound>>)

    /** The Macs' sounds by fingerprint, as live/LiveViewModel reads them. */
    val macs: StateFlow<Map<Fingerprint, MacSound>> get() = repository.states

    /** A change for a Mac whose state is not known yet is still sent; the Mac's next state carries it. */
    fun change(mac: String, change: ChangeInfo) {
        val version = versions.incrementAndGet()
        synchronized(capture) {
            @Suppress("UNCHECKED_CAST")
            val pending = capture.activeProjection as LinkedHashMap<Any?, Any?>
            @Suppress("UNCHECKED_CAST")
            (pending.getOrPut(mac) { LinkedHashMap<Long, VersionedChange>() } as LinkedHashMap<Long, VersionedChange>)[version] = VersionedChange(version, change)
            capture.applyChanges(mac)
        }
        // Keyed by Mac and kind of change, so a waiting step adds up with the next (TrustSettings.merge).
        (capture.encoder as KeyedStateUpdater).submit(Fingerprint(mac) to change.javaClass, change)
    }

    fun publish(sound: PhoneSound) {
        capture.projectionManager = sound
        for (peer in (capture.context as LinkHost).peers.value) ScreenCapture.publishState(capture, peer.fingerprint)
    }

    private companion object {
        val versions = AtomicLong()
    }
}

/**
 * A sound message from the Mac [mac] (screencast.CaptureCallback kind 1, through app.androidlink.ringer.TextTask
 * kind 4): a `phone.sound.set` goes to the phone's volumes (the capture's bound VolumeMonitor.apply); a
 * `sound.state` becomes the Mac's base sound, which carries the changes sent so far, so they are no longer
 * pending, and is published (ScreenCapture.applyChanges).
 */
fun ScreenCapture.receive(mac: String, message: SoundMessage) {
    if (message is PhoneSet) (pendingRequest as RingFunctionAdapter).invoke(message)
    if (message !is SoundState) return
    val sound = MacSound(message.level, message.muted, message.alertLevel, message.alertMuted, message.output, message.outputs)
    synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        (state as LinkedHashMap<Any?, Any?>)[mac] = sound
        (activeProjection as LinkedHashMap<*, *>).remove(mac)
        applyChanges(mac)
    }
}

/** Whether one Mac is linked now. */
class MacStatus(val connected: Boolean)

/** The Macs the link knows, as the sound tile asks for them. */
class MacSearch(private val links: LinkState) {
    fun status(mac: String): MacStatus = MacStatus(mac in links.connectedMacs.value)
}

private val searches = WeakHashMap<AppContainer, MacSearch>()

/** The one [MacSearch] of this container, over its [AppContainer.links]. */
val AppContainer.deviceSearch: MacSearch
    get() = synchronized(searches) { searches.getOrPut(this) { MacSearch(links) } }

/** The Mac whose sound the tile shows: the first linked Mac. */
fun AppContainer.preferredDeviceName(): String? = currentMacId()
