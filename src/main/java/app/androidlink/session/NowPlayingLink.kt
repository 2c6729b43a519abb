package app.androidlink.session

import android.app.Application
import android.util.Base64
import app.androidlink.link.LinkHost
import app.audio.model.Artwork
import app.audio.model.ArtworkEntry
import app.audio.model.Command
import app.audio.model.MediaCommand
import app.audio.model.MediaMessage
import app.audio.model.MediaMessageCodec
import app.audio.model.MediaState
import app.audio.model.PauseCommand
import app.audio.model.PlayCommand
import app.audio.model.PlayPauseCommand
import app.audio.model.SeekCommand
import app.audio.model.SetVolumeCommand
import app.audio.model.SkipNextCommand
import app.audio.model.SkipPreviousCommand
import app.audio.model.StateMessage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Now playing on the linked computers: the [tracker]'s state goes to every linked peer as
 * `media.state`, its artwork as `media.artwork` once per picture and peer (before the state that
 * names it); a peer that links gets both at once; a peer's `media.command` runs on the published
 * session. The tracker follows the sessions only while a peer is linked.
 */
class NowPlayingLink(application: Application, private val host: LinkHost, appName: (String) -> String, scope: CoroutineScope) {
    val tracker = NowPlayingTracker(application, appName) { state, artwork -> update(state, artwork) }

    @Volatile var state: MediaState? = null
    @Volatile var artwork: ArtworkEntry? = null
    private val artworkSent = ConcurrentHashMap<String, String>()

    init {
        host.subscribe<MediaMessage>(MediaMessageCodec) { _, message -> if (message is Command) command(message)?.let(tracker::perform) }
        scope.launch {
            var linked = emptySet<String>()
            host.peers.collect { peers ->
                val now = peers.map { it.fingerprint }.toSet()
                (linked - now).forEach { artworkSent.remove(it) }
                if (now.isEmpty()) tracker.stop() else tracker.start()
                (now - linked).forEach { peer -> tracker.handler.post { publish(peer) } }
                linked = now
            }
        }
    }

    private fun update(state: MediaState, artwork: ArtworkEntry?) {
        this.state = state
        this.artwork = artwork
        for (peer in host.peers.value) publish(peer.fingerprint)
    }

    /** Sends [peer] the current state, with the artwork first if it has not had that picture. */
    fun publish(peer: String) {
        val now = state ?: return
        val track = now.nowPlaying
        val art = artwork?.takeIf { track != null }
        if (art != null && artworkSent[peer] != art.id &&
            host.sendMessage(peer, MediaMessageCodec, Artwork(art.id, Base64.encodeToString(art.data, Base64.NO_WRAP)))
        ) {
            artworkSent[peer] = art.id
        }
        host.sendMessage(
            peer, MediaMessageCodec,
            StateMessage(
                app = track?.app, appName = track?.appName, title = track?.title, artist = track?.artist, album = track?.album,
                artwork = art?.id, duration = track?.durationMs, position = track?.positionMs ?: 0, speed = track?.speed ?: 1f,
                playing = track?.playing ?: false, canSeek = track?.canSeek ?: false, canNext = track?.canSkipNext ?: false,
                canPrevious = track?.canSkipPrevious ?: false, volume = now.volume?.level, maxVolume = now.volume?.max,
            ),
        )
    }

    companion object {
        /** A computer's `media.command`, null for a command this version does not know or one missing its value. */
        fun command(message: Command): MediaCommand? = when (message.command) {
            "play" -> PlayCommand
            "pause" -> PauseCommand
            "playPause" -> PlayPauseCommand
            "next" -> SkipNextCommand
            "previous" -> SkipPreviousCommand
            "seek" -> message.position?.let { SeekCommand(it) }
            "volume" -> message.volume?.let { SetVolumeCommand(it) }
            else -> null
        }
    }
}
