package app.camera

/** A device that is not linked now but can be reached: a tap links it. */
data object Connectable : CameraPhase

/** A device that is neither linked nor reachable. */
data object Offline : CameraPhase

/** A linked device whose cameras are closed to viewers (its access is "nobody"). */
data object NotOffering : CameraPhase

/** A device whose install (the store's) cannot show its cameras: the screen points to the store page. */
data object StorePage : CameraPhase

/** A device whose app has no cameras. */
data object Unsupported : CameraPhase

/** The watch ended, for [Ended.reason]. */
typealias SessionEnded = Ended

/** A live watch with video: seconds so far, the sound, the quality label, the cameras to pick from and the one shown. */
data class LiveState(
    val elapsedSec: Int,
    val isAudio: Boolean,
    val peerTalking: Boolean,
    val quality: String?,
    val cameras: List<CameraChoice>,
    val selectedCamera: String?,
    /** Shown only in the last minute. */
    val remainingSec: Int?,
) : CameraPhase

/** A live watch with sound only; [muted] while the device has no camera to add. */
data class ListeningState(
    val elapsedSec: Int,
    val peerTalking: Boolean,
    val muted: Boolean,
    val remainingSec: Int?,
) : CameraPhase

/** The PIN panel of the device [tokenIndex] asking for its PIN (a [CameraPin]). */
fun PinState(
    tokenIndex: String,
    name: String,
    phone: Boolean,
    digits: Int,
    remember: Boolean,
    triesLeft: Int?,
    windowMin: Int,
    error: Int,
    expiresInSec: Int?,
    freezeSec: Int?,
    busy: Boolean,
): CameraPin = CameraPin(tokenIndex, name, phone, digits, remember, triesLeft, windowMin, error, expiresInSec, freezeSec, busy)
