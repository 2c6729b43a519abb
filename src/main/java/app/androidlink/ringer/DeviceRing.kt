package app.androidlink.ringer

import kotlinx.coroutines.Job

/**
 * The ring going on: the [requests] it answers (the first started it, later ones joined), the
 * flashlight's blinking job [flash] (null when it does not blink), and whether it holds the [torch].
 */
data class DeviceRing(
    val requests: List<RingRequest>,
    val flash: Job?,
    val torch: Boolean,
)
