/*
 * Immutable value for the PIN prompt that CamerasUiState may hold for one camera; the nullable
 * counts can be absent.
 */
package app.camera

data class CameraPin(
    val id: String,
    val name: String,
    val mac: Boolean,
    val typed: Int,
    val remember: Boolean,
    val triesLeft: Int?,
    val nextWaitMinutes: Int,
    val wrong: Int,
    val waitSeconds: Int?,
    val waitTotalSeconds: Int?,
    val checking: Boolean,
)
