package remotecamera.domain

import app.androidlink.mac.PinAsk as PinAskPayload

/**
 * Remote camera message carrying a PIN request in [ask].
 *
 * @param ask The carried request payload.
 */
internal data class PinAsk(
    val ask: PinAskPayload
) : RemoteCameraMessage
