package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long a request started from the UI counts as running before it is given up, in ms. */
const val DefaultPendingTimeout: Long = 10_000L

/** [DefaultPendingTimeout] for requests that take longer, such as connecting to a Mac. */
const val ExtendedPendingTimeout: Long = 30_000L

/**
 * A request the user started whose result has not come back yet. It runs from [start] until
 * [cancel], or until the timeout passes, which sets [expired].
 */
class PendingAction(private val scope: CoroutineScope, private val timeoutMillis: Long) {
    private val running = mutableStateOf(false)
    private var timeout: Job? = null

    /** True once the last request ran out of time without an answer. */
    val expired: MutableState<Boolean> = mutableStateOf(false)

    val isRunning: Boolean
        get() = running.value

    fun start() {
        timeout?.cancel()
        running.value = true
        expired.value = false
        timeout = scope.launch {
            delay(timeoutMillis)
            running.value = false
            expired.value = true
        }
    }

    fun cancel() {
        timeout?.cancel()
        timeout = null
        running.value = false
    }
}

/** A [PendingAction] that starts afresh whenever [key] (the state it waits on) changes. */
@Composable
fun rememberPendingAction(key: Any?, timeoutMillis: Long = DefaultPendingTimeout): PendingAction {
    val scope = rememberCoroutineScope()
    return remember(key, timeoutMillis) { PendingAction(scope, timeoutMillis) }
}

/** Whether a result came back (used to mark an avatar). */
enum class ResultStatus { None, Success }

/** The width class of the window the screen is laid out in. */
enum class WindowSizeClass { Compact, Medium, Expanded }

/** The layout a screen is given: the width class of its window. */
typealias ScreenLayout = WindowSizeClass
