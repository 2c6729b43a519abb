package app.androidlink.app

import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Mac displays this device can show: the [size] the window offers them, the display chosen
 * ([currentId]), and the ones already shown once.
 */
class DisplayLayout(val access: DisplayAccess) {
    val size = MutableStateFlow(IntSize.Zero)
    val currentId = MutableStateFlow<String?>(null)
    val shown = MutableStateFlow<Set<String>>(emptySet())

    fun updateSize(width: Int, height: Int) {
        size.value = IntSize(width, height)
    }

    fun currentDisplayId(): String? = currentId.value

    fun markShown(id: String) {
        shown.value = shown.value + id
    }
}
