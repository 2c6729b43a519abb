package timeout

import app.androidlink.messages.LinkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Turns timed do-not-disturb off when its end time [until] (OS epoch ms) comes. */
internal class TimeoutTask(
    private val until: Long,
    private val manager: LinkManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(until - System.currentTimeMillis())
        if (manager.state.on && manager.state.until == until) manager.changeState(false, null, false, null)
    }
}
