package app.androidlink.session

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState

/**
 * Per-session [MediaController.Callback] forwarding every state change to
 * [NowPlayingTracker.schedulePublish]. Held in [NowPlayingTracker.sessions] alongside
 * its [MediaController] so it can be unregistered when the session goes away.
 */
class SessionCallback(val owner: NowPlayingTracker) : MediaController.Callback() {
    /**
     * Every change only reschedules a publish. Callbacks run on the tracker's handler, and a burst
     * of events within 150 ms yields a single publish.
     */
    override fun onMetadataChanged(metadata: MediaMetadata?) = owner.schedulePublish()
    override fun onPlaybackStateChanged(state: PlaybackState?) = owner.schedulePublish()
    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) =
        owner.schedulePublish()
    override fun onSessionDestroyed() = owner.schedulePublish()
}
