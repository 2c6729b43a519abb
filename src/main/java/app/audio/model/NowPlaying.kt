package app.audio.model

/** Snapshot of the active media session's now-playing state. */
data class NowPlaying(
    val app: String,
    val appName: String,
    val title: String,
    val artist: String?,
    val album: String?,
    val artwork: String?,
    val durationMs: Long?,
    val positionMs: Long,
    val positionAtMs: Long,
    val playing: Boolean,
    val speed: Float,
    val canSeek: Boolean,
    val canSkipNext: Boolean,
    val canSkipPrevious: Boolean,
)
