package app.androidlink.session

import app.audio.model.ArtworkEntry
import app.audio.model.MediaState

/** Hears what [NowPlayingTracker.publish] hands on: the now-playing state and its artwork. */
fun interface TrackerListener {
    fun onPublish(state: MediaState, artwork: ArtworkEntry?)
}
