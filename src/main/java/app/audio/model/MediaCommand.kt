package app.audio.model

/**
 * A playback control applied to the active media session: play, pause, toggle, skip, seek to a
 * position in milliseconds, or set the volume level.
 */
sealed interface MediaCommand

data object PlayCommand : MediaCommand

data object PauseCommand : MediaCommand

data object PlayPauseCommand : MediaCommand

data object SkipNextCommand : MediaCommand

data object SkipPreviousCommand : MediaCommand

data class SeekCommand(val positionMs: Long) : MediaCommand

data class SetVolumeCommand(val level: Int) : MediaCommand
