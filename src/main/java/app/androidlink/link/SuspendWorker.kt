/*
 * A suspending block that runs one connection job picked by variant: wait for idle, run the write
 * loop, or otherwise run the read loop.
 */
package app.androidlink.link

import kotlinx.coroutines.flow.first

class SuspendWorker(
    private val source: StreamLinkConnection,
    private val variant: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        when (variant) {
            // Suspends until idleState first emits true, then returns that value.
            STATE -> return source.idleState.first { it }
            WRITE -> source.writeLoop()
            else -> source.readLoop()
        }
        return Unit
    }

    private companion object {
        const val STATE = 0
        const val WRITE = 1
    }
}
