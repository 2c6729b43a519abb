package app.camera

/**
 * Everything the screen has to show.
 */
data class CamerasUiState(
    val tiles: List<CameraTile>,
    val talk: TalkBar?,
    val pin: CameraPin?,
    val full: String?,
    val settings: Boolean,
    val cameraMode: CameraModeUi?,
    val photoSaved: Boolean?,
)
