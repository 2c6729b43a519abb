package app.audio.model

/** Current now-playing info together with the volume state. */
data class MediaState(val nowPlaying: NowPlaying?, val volume: DeviceVolume?)
