/*
 * RtcStatsCallback turns two callback APIs into the result of one suspended coroutine. As a Play
 * services task listener it resumes with the task's result, failure or cancellation. As a WebRTC
 * stats callback it resumes with the report converted to a list of RtcStatsEntry values.
 */
package app.webrtc

import kotlinx.coroutines.CancellableContinuation as SuspendResult
import app.db.RtcStatsEntry
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

class RtcStatsCallback(
    @JvmField val continuation: SuspendResult<Any?>,
    @JvmField val mode: Int
) : OnCompleteListener<Any?>, RTCStatsCollectorCallback {

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first, so a failed task resumes with that failure, and a
        // cancelled task without an exception cancels the continuation.
        val exception = task.exception
        if (exception == null) {
            val canceled = task.isCanceled
            if (canceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onStatsDelivered(report: RTCStatsReport) {
        // Both modes build the same list, and resuming only while active avoids a second resume,
        // which would throw on a continuation that is already completed or cancelled.
        when (mode) {
            1 -> {
                val list = report.statsMap.values.map { stats ->
                    RtcStatsEntry(stats.id, stats.type, stats.members)
                }
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(list))
                }
                return
            }
            else -> {
                val list = report.statsMap.values.map { stats ->
                    RtcStatsEntry(stats.id, stats.type, stats.members)
                }
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(list))
                }
                return
            }
        }
    }
}
