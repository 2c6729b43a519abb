/*
 * A CameraPhase variant with timer, microphone flag, levels, camera list and nullable current
 * selection.
 */
package app.camera

data class Live(
    val seconds: Int,
    val micOn: Boolean,
    val levels: List<Double>,
    val quality: String?,
    val cameras: List<String>,
    val camera: String?,
    val endsIn: Int?,
) : CameraPhase
