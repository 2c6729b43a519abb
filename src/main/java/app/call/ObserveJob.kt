package app.call

import app.callbacks.PipelineStep
import app.androidlink.actions2.FlowWrapper
import kotlin.jvm.internal.Ref

class ObserveJob(private val kind: Int, private val host: CameraController) {
    /**
     * Kind 0 collects the call repository's events; any other kind collects the host scope's flow.
     */
    suspend fun run() {
        when (kind) {
            0 -> FlowWrapper(host.callRepository.events, 3).collect(
                PipelineStep(8, Ref.IntRef(), PhoneCompanion(host, 0)),
            )
            else -> host.scope.flow.collect(PipelineStep(8, Ref.IntRef(), PhoneCompanion(host, 1)))
        }
    }
}
