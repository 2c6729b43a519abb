package app.camera

/** One row of the watch history. */
data class WatchHistoryRow(val viewer: String, val video: Boolean, val audio: Boolean, val time: String)
