/*
 * Resumes a suspended coroutine with the outcome of one SDP step. Kinds 0 and 2 wait for a create
 * result and resume with the description, or with an IllegalStateException on failure. Every other
 * kind waits for a set result and resumes with Unit or with the failure exception. Callbacks for
 * the other step are ignored, so each kind resumes only once.
 */
package app.androidlink.webrtc

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class SdpResultObserver(
    private val callback: CancellableContinuation<Any?>,
    private val kind: Int,
) : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) {
        when (kind) {
            0, 2 -> callback.resume(description)
            else -> Unit
        }
    }

    override fun onSetSuccess() {
        when (kind) {
            0, 2 -> Unit
            else -> callback.resume(Unit)
        }
    }

    override fun onCreateFailure(error: String?) {
        when (kind) {
            0, 2 -> callback.resumeWithException(IllegalStateException(error))
            else -> Unit
        }
    }

    override fun onSetFailure(error: String?) {
        when (kind) {
            0, 2 -> Unit
            else -> callback.resumeWithException(IllegalStateException(error))
        }
    }
}
