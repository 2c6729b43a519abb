package app.remote.screen

import app.input.InputMode
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.PictureZoom

/** State of the remote screen UI. */
data class RemoteScreenUiState(
    val macName: String,
    val phase: ScreenPhase,
    val input: InputMode,
    val pillVisible: Boolean,
    val hint: InputMode?,
    val sound: Boolean?,
    val displays: List<Any>,
    val display: Int,
    val displayKind: DisplaySource,
    val zoom: PictureZoom,
    val keyboard: Boolean,
    val sticky: Set<Any>,
    val tabAt: Float,
    val keyboardChoice: KeyboardChoice,
    val macKeyboard: MacKeyboardUiState?,
)
