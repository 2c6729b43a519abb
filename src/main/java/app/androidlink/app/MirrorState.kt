package app.androidlink.app

import android.view.Surface
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Mac display shown on this device: the [surface] its video is decoded onto, the display's
 * [aspectRatio], whether the phone screen is mirrored over the link ([overLink]), and the window's
 * [showDisplay] call while an activity is started.
 */
class MirrorState {
    val surface = MutableStateFlow<Surface?>(null)
    val aspectRatio = MutableStateFlow(1.6f)
    val overLink = MutableStateFlow(false)
    val previewReady = MutableStateFlow(false)
    var showDisplay: (() -> Unit)? = null

    fun attach(surface: Surface) {
        this.surface.value = surface
    }

    fun onPreviewReady() {
        previewReady.value = true
    }
}
