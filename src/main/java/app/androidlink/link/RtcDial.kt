package app.androidlink.link

import app.sync2.SignalSync
import app.transport.Choice
import app.transport.SessionResult

/**
 * Dials [peerId] over WebRTC through [WebRtcLink.connect], once there is an inbox to offer through:
 * without an account, or with a peer the account does not know, the Mac counts as not answering.
 */
suspend fun WebRtcLink.dial(peerId: String, withRelay: Boolean): Choice =
    if ((signaling as SignalSync).canSignal(app.db.Fingerprint(peerId))) connect(peerId, withRelay) as Choice else SessionResult
