/*
 * A CameraPhase variant holding elapsed seconds, level samples and an optional end countdown.
 */
package app.camera

data class Listening(
    val seconds: Int,
    val levels: List<Double>,
    val canAddCamera: Boolean,
    val endsIn: Int?,
) : CameraPhase
