/*
 * Runs one of three suspending bodies chosen by kind, casting the untyped receiver to the scope it
 * needs: one delayed flow emission, a per-second counter held in produced state, or a per-frame
 * wait that lasts while its scope is active.
 */
package app.androidlink.coroutine

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class DelayLoop(
    private val kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val collector = receiver as FlowCollector<Unit>
                // Waits the retry delay once, so exactly one Unit is emitted per invocation.
                delay(LinkSetupViewModel.retryDelay)
                collector.emit(Unit)
            }
            1 -> {
                val seconds = receiver as ProduceStateScope<Int>
                // Counts elapsed seconds until cancelled
                while (true) {
                    // The loop never exits by itself; only cancellation of this delay stops it.
                    delay(1000L)
                    seconds.value = seconds.value + 1
                }
            }
            else -> {
                val scope = receiver as CoroutineScope
                // Waits for every frame while the scope is active
                while (scope.isActive) {
                    withFrameNanos { }
                }
            }
        }
    }
}
