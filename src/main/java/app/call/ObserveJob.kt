/*
 * Kind 0 collects the call repository's events through FlowWrapper and o0_2.l; other kinds collect
 * host.scope.flow. Each hands values to a PipelineStep with PhoneCompanion.
 */
package app.call

import app.callbacks.PipelineStep
import app.androidlink.actions2.FlowWrapper
import kotlin.jvm.internal.u_2
import ug.o0_2

class ObserveJob(private val kind: Int, private val host: CameraController) {
    suspend fun run() {
        when (kind) {
            0 -> o0_2.l(FlowWrapper(host.callRepository.events, 3)).collect(
                PipelineStep(8, u_2(), PhoneCompanion(host, 0)),
            )
            else -> host.scope.flow.collect(PipelineStep(8, u_2(), PhoneCompanion(host, 1)))
        }
    }
}
