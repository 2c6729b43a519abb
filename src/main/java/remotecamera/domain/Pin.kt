package remotecamera.domain

import app.androidlink.mac.Pin as PinPayload

/**
 * Remote camera message carrying a [pin] payload.
 *
 * @param pin The carried PIN payload.
 */
data class Pin(
    val pin: PinPayload
) : RemoteCameraMessage
