package remotecamera.domain

import remotecamera.pairing.PinPayload

/**
 * Remote camera message carrying a [pin] payload.
 *
 * @param pin The carried PIN payload.
 */
data class Pin(
    val pin: PinPayload
) : RemoteCameraMessage
