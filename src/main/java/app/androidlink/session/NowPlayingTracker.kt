/*
 * Follows the phone's active media sessions and reports what is playing. Sessions are read through
 * the notification listener component, and a SessionCallback is registered on each controller on a
 * private handler thread. Every change lands in schedulePublish, which collapses bursts into one
 * publish 150 ms after the last call. A publish picks a playing session, or else the first one,
 * builds a NowPlaying snapshot, loads cached and scaled JPEG artwork, reads the volume, and passes
 * these to `settings`. start must run before anything is published, and stop unregisters every
 * session callback again.
 */
package app.androidlink.session

import app.androidlink.coroutines.DispatchRunnable

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock



import app.androidlink.actions2.AppEventReceiver
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

import kotlin.math.max

import app.audio.model.ArtworkEntry
import app.audio.model.MediaCommand
import app.audio.model.MediaSessionInfo
import app.audio.model.MediaState
import app.audio.model.DeviceVolume
import app.audio.model.NowPlaying
import app.audio.model.PauseCommand
import app.audio.model.PlayCommand
import app.audio.model.PlayPauseCommand
import app.audio.model.SeekCommand
import app.audio.model.SetVolumeCommand
import app.audio.model.SkipNextCommand
import app.audio.model.SkipPreviousCommand


/**
 * `AppNameResolver` turns a package name into the app name shown in the track, and `settings`
 * receives each published MediaState together with its artwork or null.
 */
class NowPlayingTracker(
    val context: Application,
    val AppNameResolver: (String) -> String,
    val settings: (MediaState, ArtworkEntry?) -> Any?) {
    /**
     * Gates schedulePublish and makes repeated start or stop calls return early.
     */
    var enabled = false
    /**
     * Session callbacks, the active-sessions listener, the posted updateSessions calls and the
     * publish runnable all run on this one looper.
     */
    val handler: Handler = HandlerThread("media").run {
        start()
        Handler(looper)
    }
    var lastKey: String? = null

    /**
     * getActiveSessions only returns sessions for this component once the user has granted it
     * notification-listener access, and throws SecurityException otherwise.
     */
    val listenerComponent = ComponentName(context, "app.androidlink.notifications.adapters.LinkNotificationListener")
    /**
     * Insertion order makes "first session" in publish mean the earliest registered session that
     * is still active.
     */
    val sessions = LinkedHashMap<MediaSession.Token, Pair<MediaController, SessionCallback>>()

    companion object {
        // Only artwork URIs with these schemes are opened through the content resolver; any other
        // scheme gives no artwork.
        val remoteSchemes = setOf("content", "android.resource")

        fun toSessionInfo(controller: MediaController): MediaSessionInfo {
            val state = controller.playbackState
            // The key has the form "package#tokenHash"; with no playback state, lastActiveMs is 0.
            return MediaSessionInfo(
                key = "${controller.packageName}#${controller.sessionToken.hashCode()}",
                playing = isPlaying(state),
                lastActiveMs = state?.let { it.lastPositionUpdateTime } ?: 0L
            )
        }

        val artKeys = listOf(
            MediaMetadata.METADATA_KEY_ALBUM_ART,
            MediaMetadata.METADATA_KEY_ART,
            MediaMetadata.METADATA_KEY_DISPLAY_ICON
        )

        val artUriKeys = listOf(
            MediaMetadata.METADATA_KEY_ALBUM_ART_URI,
            MediaMetadata.METADATA_KEY_ART_URI,
            MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI
        )

        val idleStates = setOf(
            PlaybackState.STATE_NONE,
            PlaybackState.STATE_STOPPED,
            PlaybackState.STATE_ERROR
        )

        // Buffering, connecting and seeking states count as playing, both for choosing the session
        // in publish and for the play/pause toggle.
        val playingStates = setOf(
            PlaybackState.STATE_PLAYING,
            PlaybackState.STATE_BUFFERING,
            PlaybackState.STATE_FAST_FORWARDING,
            PlaybackState.STATE_REWINDING,
            PlaybackState.STATE_SKIPPING_TO_NEXT,
            PlaybackState.STATE_SKIPPING_TO_PREVIOUS,
            PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM,
            PlaybackState.STATE_CONNECTING
        )

        fun isPlaying(state: PlaybackState?): Boolean = state != null && state.state in playingStates

        fun getNonBlankString(metadata: MediaMetadata, key: String): String? {
            val value = metadata.getString(key) ?: return null
            // A blank value such as "  " counts as missing, so the fallbacks in buildTrackState
            // apply.
            return value.ifBlank { null }
        }

        /** [performAction] under the name the media command handler calls. */
        fun applyCommand(controller: MediaController, action: MediaCommand) = performAction(controller, action)

        fun performAction(controller: MediaController, action: MediaCommand) {
            val transport = controller.transportControls
            when (action) {
                PauseCommand -> transport.pause()
                PlayCommand -> transport.play()
                // With no playback state the toggle plays.
                PlayPauseCommand -> {
                    val state = controller.playbackState
                    if (state != null && isPlaying(state)) transport.pause() else transport.play()
                }

                SkipNextCommand -> transport.skipToNext()
                SkipPreviousCommand -> transport.skipToPrevious()
                is SeekCommand -> transport.seekTo(action.positionMs)
                is SetVolumeCommand -> { }

            }
        }

        fun scaleBitmap(bitmap: Bitmap): Bitmap {
            val source = if (bitmap.config == Bitmap.Config.HARDWARE)
                bitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap
            // 256 caps the longer side. For example, 1024x512 gives a scale of 0.25 and 256x128,
            // while 200x100 gives a scale above 1 and is returned unchanged.
            val scale = 256f / max(source.width, source.height)
            return if (scale < 1f)
                // Each side is kept at least 1 pixel, so 4000x10 becomes 256x1 rather than 256x0.
                Bitmap.createScaledBitmap(
                    source,
                    (source.width * scale).toInt().coerceAtLeast(1),
                    (source.height * scale).toInt().coerceAtLeast(1),
                    true
                )
            else source
        }
    }

    /**
     * Listener for active-session changes, added in start and removed in stop.
     */
    val callback = ActiveSessionsListener(this)

    /**
     * Registered in start for the platform's VOLUME_CHANGED_ACTION broadcast and unregistered in
     * stop.
     */
    val appEventReceiver = AppEventReceiver(5, this)

    /**
     * The controller chosen by the latest publish, or null when there was no session.
     */
    var controller: MediaController? = null

    var lastArtworkSource: Any? = null
    /**
     * The bitmap's generationId, or 0 for a URI, so a bitmap redrawn in place is decoded again.
     */
    var lastArtworkGeneration: Int = 0

    var cachedArtwork: ArtworkEntry? = null

    /** The outputs a Mac's `media.route` switches among (link/ActionTask kind 19); NowPlayingLink sets it. */
    var listener: RouteScanner? = null

    /**
     * An embedded bitmap from any of the three keys wins over a URI. When both the source and the
     * generation match the last call, the cached entry is returned without decoding. A failed
     * decode also caches null for that source.
     */
    fun loadArtwork(metadata: MediaMetadata): ArtworkEntry? {
        val bitmap = artKeys.firstNotNullOfOrNull { metadata.getBitmap(it) }
            ?.takeIf { !it.isRecycled }
        val uri = artUriKeys.firstNotNullOfOrNull { metadata.getString(it) }

        // With neither a bitmap nor a URI the result is null, and the cache fields are left as
        // they were.
        val source: Any = bitmap ?: uri ?: return null

        if (source == lastArtworkSource && lastArtworkGeneration == (bitmap?.generationId ?: 0))
            return cachedArtwork

        lastArtworkSource = source
        lastArtworkGeneration = bitmap?.generationId ?: 0

        val scaled = when {
            bitmap != null -> scaleBitmap(bitmap)

            uri != null -> {
                val parsed = Uri.parse(uri)
                if (parsed.scheme in remoteSchemes) try {
                    // The first pass reads only the image size, without decoding pixels.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    context.contentResolver.openInputStream(parsed)?.use {
                        BitmapFactory.decodeStream(it, null, opts)
                    }
                    // Largest power-of-two subsampling that keeps the longer side at 256px or more
                    var sample = 1
                    // For 2000x1500, halving gives 1000 and then 500, but 250 is below 256, so the
                    // sample is 4. The decode comes out near 500x375, and scaleBitmap then makes
                    // it 256x192.
                    while (max(opts.outWidth, opts.outHeight) / (sample * 2) >= 256) sample *= 2
                    val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sample }
                    // The stream is opened again because the size pass consumed the first one; a
                    // null stream gives no artwork.
                    context.contentResolver.openInputStream(parsed)?.use {
                        BitmapFactory.decodeStream(it, null, decodeOpts)
                    }?.let(::scaleBitmap)
                } catch (e: SecurityException) {
                    null
                } catch (e: java.io.IOException) {
                    null
                } else null
            }

            else -> null
        }

        val bytes = scaled?.let {
            ByteArrayOutputStream().let { out ->
                it.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.toByteArray()
            }
        }
        val entry = bytes?.let {
            val digest = MessageDigest.getInstance("SHA-256").digest(it)
            // The id is the first 8 bytes of the SHA-256 of the JPEG as 16 hex characters, so
            // identical image bytes give the same id.
            val id = digest.take(8).joinToString("") { b -> String.format("%02x", b) }
            ArtworkEntry(id, it)
        }
        cachedArtwork = entry
        return entry
    }

    /**
     * Diffs by session token: tokens missing from the new list lose their callback, and new tokens
     * gain one. Sessions of this app's own package are skipped.
     */
    fun updateSessions(nextControllers: List<MediaController>) {
        val nextTokens = nextControllers.mapTo(mutableSetOf()) { it.sessionToken }

        // Unregister sessions that are no longer active
        sessions.keys
            .subtract(nextTokens)
            .forEach { token ->
                sessions.remove(token)?.let { (controller, callback) ->
                    controller.unregisterCallback(callback)
                }
            }

        // Register newly active sessions, skipping this app's own
        nextControllers
            .filter { it.sessionToken !in sessions && it.packageName != context.packageName }
            .forEach { controller ->
                SessionCallback(this).also { callback ->
                    controller.registerCallback(callback, handler)
                    // Keying by token means a session that is reported again is not registered a
                    // second time.
                    sessions[controller.sessionToken] = controller to callback
                }
            }

        // A publish is scheduled even when the set of sessions did not change.
        schedulePublish()
    }

    /**
     * Returns null when metadata or playback state is missing, or when the metadata has no title.
     */
    fun buildTrackState(controller: MediaController): NowPlaying? {
        val metadata = controller.metadata ?: return null
        val playback = controller.playbackState ?: return null
        val now = SystemClock.elapsedRealtime()
        // Time since the last position update is added only in STATE_PLAYING. For example,
        // position 10000 with an update 2000 ms ago at speed 1.5 gives 13000.
        val elapsedSinceUpdate = if (playback.state == PlaybackState.STATE_PLAYING)
            now - playback.lastPositionUpdateTime else 0L
        val packageName = controller.packageName
        val appName = AppNameResolver(packageName)
        return controller.metadata
            ?.let {
                // The title falls back to the display title.
                getNonBlankString(it, android.media.MediaMetadata.METADATA_KEY_TITLE)
                    ?: getNonBlankString(it, android.media.MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
            }
            ?.let {
                // The artist falls back to the album artist and then the display subtitle. A
                // duration of 0 or less becomes null, a speed of 0 or less is reported as 1, and
                // the seek and skip flags come from the actions bitmask.
                NowPlaying(
                    packageName,
                    appName,
                    it,
                    getNonBlankString(metadata, android.media.MediaMetadata.METADATA_KEY_ARTIST)
                        ?: getNonBlankString(metadata, android.media.MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
                        ?: getNonBlankString(metadata, android.media.MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE),
                    getNonBlankString(metadata, android.media.MediaMetadata.METADATA_KEY_ALBUM),
                    null,
                    metadata.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION)
                        .takeIf { duration -> duration > 0L },
                    (playback.position.coerceAtLeast(0L) + (elapsedSinceUpdate * playback.playbackSpeed).toLong()),
                    0L,
                    isPlaying(playback),
                    playback.playbackSpeed.takeIf { speed -> speed > 0f } ?: 1f,
                    (playback.actions and PlaybackState.ACTION_SEEK_TO) != 0L,
                    (playback.actions and PlaybackState.ACTION_SKIP_TO_NEXT) != 0L,
                    (playback.actions and PlaybackState.ACTION_SKIP_TO_PREVIOUS) != 0L
                )
            }

    }

    /**
     * Posted and removed by schedulePublish, and removed in stop.
     */
    val publishRunnable = DispatchRunnable(20, this)

    /**
     * Hands the playing session's track (or the first session's) and its artwork to [settings];
     * with no session the track is null.
     */
    fun publish() {
        val controllers = sessions.values.map { it.first }
        // A playing session is preferred; otherwise the earliest registered one is used.
        val controller = controllers.firstOrNull { isPlaying(it.playbackState) } ?: controllers.firstOrNull()
        val track = controller?.let { buildTrackState(it) }
        // `controller` is non-null here, because a track only exists when a controller was found.
        val artwork = if (track != null) controller.metadata?.let { loadArtwork(it) } else null
        this.controller = controller
        // The volume is the session's own when it plays remotely, else the phone's music stream.
        val info = controller?.playbackInfo
        val audio = context.getSystemService(android.media.AudioManager::class.java)
        // The session's own volume is used when it plays remotely; otherwise the music stream is
        // used, and without an AudioManager the volume is null.
        val volume = if (info != null && info.playbackType == MediaController.PlaybackInfo.PLAYBACK_TYPE_REMOTE) {
            DeviceVolume(info.currentVolume, info.maxVolume)
        } else {
            audio?.let { DeviceVolume(it.getStreamVolume(android.media.AudioManager.STREAM_MUSIC), it.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)) }
        }
        settings.invoke(MediaState(track, volume), artwork)
    }

    /**
     * Follows the active media sessions (as the notification listener may read them) and the
     * music volume, and publishes from now on; false when the system refuses the session list.
     */
    fun start(): Boolean {
        // When already enabled, returns true without registering anything again.
        if (enabled) return true
        val manager = context.getSystemService(android.media.session.MediaSessionManager::class.java) ?: return false
        val controllers = try {
            manager.addOnActiveSessionsChangedListener(callback, listenerComponent, handler)
            manager.getActiveSessions(listenerComponent)
        } catch (e: SecurityException) {
            // The notification listener is not enabled.
            return false
        }
        // Set before posting updateSessions, so the schedulePublish inside it is not dropped.
        enabled = true
        androidx.core.content.ContextCompat.registerReceiver(
            context, appEventReceiver, android.content.IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
            androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // The initial session list is applied on the handler thread, where every other change is
        // handled too.
        handler.post { updateSessions(controllers) }
        return true
    }

    /** Stops following the sessions; nothing is published until [start]. */
    fun stop() {
        if (!enabled) return
        enabled = false
        // Drops any pending publish.
        handler.removeCallbacks(publishRunnable)
        context.getSystemService(android.media.session.MediaSessionManager::class.java)?.removeOnActiveSessionsChangedListener(callback)
        // runCatching swallows the exception that unregisterReceiver throws when the receiver is
        // not registered.
        runCatching { context.unregisterReceiver(appEventReceiver) }
        // Unregisters every session callback; its schedulePublish returns early because `enabled`
        // is already false, so no empty state is published.
        handler.post { updateSessions(emptyList()) }
    }

    fun schedulePublish() {
        // Calls made while stopped are dropped.
        if (!enabled) return
        // Removing the pending runnable first means each call restarts the 150 ms delay, so a
        // burst of changes gives one publish 150 ms after the last.
        handler.removeCallbacks(publishRunnable)
        handler.postDelayed(publishRunnable, 150L)
    }
}
