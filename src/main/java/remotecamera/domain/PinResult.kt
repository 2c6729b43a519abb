package remotecamera.domain

import app.androidlink.mac.PinResult as PinResultPayload

/**
 * Remote camera message carrying the answer to a [PinAsk] in [result].
 *
 * @param result The carried result payload.
 */
data class PinResult(
    val result: PinResultPayload
) : RemoteCameraMessage
