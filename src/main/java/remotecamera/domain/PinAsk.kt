package remotecamera.domain

import remotecamera.pairing.PinAskPayload

/**
 * Remote camera message carrying a PIN request in [ask].
 *
 * @param ask The carried request payload.
 */
data class PinAsk(
    val ask: PinAskPayload
) : RemoteCameraMessage
