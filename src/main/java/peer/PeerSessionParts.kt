package peer

import kotlinx.coroutines.CancellableContinuation
import org.webrtc.PeerConnection
import remotecamera.domain.CaptureFormat

/** Runs [block] on the session's single closing thread. */
internal fun PeerSession.dispatcher(block: () -> Unit) = executor(Runnable(block))

/** A failed or closed connection closes the session; the owner hears whether it failed. */
internal fun CallPeerObserver.closeInternalT(t: PeerSession, state: PeerConnection.PeerConnectionState) =
    t.close(state == PeerConnection.PeerConnectionState.FAILED)

/** The description observer for a continuation of any result type (kinds as [app.androidlink.webrtc.SdpResultObserver]). */
@Suppress("UNCHECKED_CAST")
internal fun SdpResultObserver(continuation: CancellableContinuation<*>, kind: Int) =
    app.androidlink.webrtc.SdpResultObserver(continuation as CancellableContinuation<Any?>, kind)

/** The video bitrate cap of a capture preset, in bits per second; none without video. */
internal val CaptureFormat.maxBitrate: Int?
    get() = when (this) {
        CaptureFormat.Full -> 2_500_000
        CaptureFormat.Internet -> 1_200_000
        CaptureFormat.Relay -> 500_000
        CaptureFormat.Audio -> null
    }
