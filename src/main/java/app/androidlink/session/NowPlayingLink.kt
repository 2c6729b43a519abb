package app.androidlink.session

import android.app.Application
import android.util.Base64
import app.androidlink.actions2.DeviceOutputTask
import app.androidlink.link.ActionTask
import app.androidlink.link.LinkHost
import app.audio.model.Artwork
import app.audio.model.ArtworkEntry
import app.audio.model.Command
import app.audio.model.MediaCommand
import app.audio.model.MediaMessage
import app.audio.model.MediaMessageCodec
import app.audio.model.MediaOutputs
import app.audio.model.MediaState
import app.audio.model.Output
import app.audio.model.Outputs
import app.audio.model.Route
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
 * session. The phone's outputs go as `media.outputs`, and a peer's `media.route` moves the media
 * or asks the user. The tracker and the outputs are followed only while a peer is linked.
 */
class NowPlayingLink(private val application: Application, val host: LinkHost, appName: (String) -> String, scope: CoroutineScope, published: (MediaState, ArtworkEntry?) -> Any?, askForOutput: () -> Any?) {
    /** [published] keeps each new state and artwork and sends them to every linked peer (ActionCallback kind 2); [askForOutput] asks the user to pick the output on the phone (HomeAction kind 15). */
    val tracker = NowPlayingTracker(application, appName, published)

    /** The phone's audio outputs, as `media.outputs`; a Mac's `media.route` picks one. */
    val routes = RouteScanner(application, tracker.handler, { tracker.controller?.packageName }, { askForOutput() }, { outputs ->
        this.outputs = outputs
        for (peer in host.peers.value) sendOutputs(peer.fingerprint)
    })
    @Volatile var outputs: MediaOutputs? = null

    init {
        tracker.listener = routes
    }

    @Volatile var state: MediaState? = null
    @Volatile var artwork: ArtworkEntry? = null
    private val artworkSent = ConcurrentHashMap<String, String>()

    init {
        host.subscribe<MediaMessage>(MediaMessageCodec) { _, message ->
            // A command runs on the published session, a route moves the media (ActionTask kinds 18 and 19).
            if (message is Command) command(message)?.let { tracker.handler.post { ActionTask(18, tracker, it)() } }
            if (message is Route) tracker.handler.post { ActionTask(19, tracker, message)() }
        }
        scope.launch {
            var linked = emptySet<String>()
            host.peers.collect { peers ->
                val now = peers.map { it.fingerprint }.toSet()
                (linked - now).forEach { artworkSent.remove(it) }
                if (now.isEmpty()) tracker.stop() else tracker.start()
                tracker.handler.post(DeviceOutputTask(now.isNotEmpty(), routes, 1))
                (now - linked).forEach { peer -> tracker.handler.post { publish(peer); if (routes.started) sendOutputs(peer) } }
                linked = now
            }
        }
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

    private fun sendOutputs(peer: String) {
        val now = outputs ?: return
        // With the routing role the phone moves the media itself; otherwise the user picks on the phone.
        host.sendMessage(
            peer, MediaMessageCodec,
            Outputs(now.outputs.map { Output(it.id, it.name, it.kind.wire, it.state.wire) }, if (now.direct) "device" else "prompt"),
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
