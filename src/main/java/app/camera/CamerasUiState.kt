package app.camera

/**
 * Everything the screen has to show.
 */
data class CamerasUiState(
    val tiles: List<CameraTile>,
    val talkBar: TalkBar?,
    val pin: CameraPin?,
    val full: String?,
    val settings: Boolean,
    val status: CameraModeUi?,
    val allowPermission: Boolean?,
)
