/*
 * Detects one tap gesture and reports it as a press, tap, double tap or long press. Each press
 * runs onPress in its own coroutine on the shared e1_2 scope. The detector ends the press with
 * release or cancel, which unlock the mutex that reset took, so a waiting tryAwaitRelease resumes.
 */
package u

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

/** The press scope a tap detector shares across its gestures (foundation's PressGestureScopeImpl). */
class e1_2(density: Density) : PressGestureScope, Density by density {
    private var released = false
    private var canceled = false
    private val mutex = Mutex(locked = false)

    /** A new press starts: [tryAwaitRelease] waits until [release] or [cancel]. */
    suspend fun reset() {
        mutex.lock()
        released = false
        canceled = false
    }

    fun release() {
        released = true
        if (mutex.isLocked) mutex.unlock()
    }

    fun cancel() {
        canceled = true
        if (mutex.isLocked) mutex.unlock()
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    /**
     * Returns at once if the press already ended; otherwise locking waits until release or cancel
     * unlocks the mutex that reset holds, and the lock is handed straight back.
     */
    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !canceled) {
            mutex.lock()
            mutex.unlock()
        }
        return released
    }
}

/**
 * One tap gesture: the press is reported at once; held past the long-press timeout it is a long
 * press, lifted before it a tap, or the first tap of a double tap when a second press comes in time.
 */
suspend fun AwaitPointerEventScope.handleTapGesture(
    scope: CoroutineScope,
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onDoubleTap: ((Offset) -> Unit)?,
    onLongPress: ((Offset) -> Unit)?,
    onTap: ((Offset) -> Unit)?,
    pressScope: e1_2,
) {
    val down = awaitFirstDown()
    down.consume()
    // Started undispatched, the coroutine runs reset right away, so the mutex is held before the
    // detector can call release or cancel.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        pressScope.reset()
        pressScope.onPress(down.position)
    }
    // Without a long-press handler, this timeout is so large that in practice it never fires.
    val longPressTimeout = if (onLongPress != null) viewConfiguration.longPressTimeoutMillis else Long.MAX_VALUE / 2
    var longPressed = false
    // An exception while waiting is caught below and leaves up null, which takes the cancel path.
    val up = try {
        withTimeoutOrNull(longPressTimeout) { waitForUpOrCancellation() }.also { if (it == null) longPressed = true }
    } catch (e: Exception) {
        null
    }
    if (longPressed) {
        onLongPress?.invoke(down.position)
        waitForUpOrCancellation()?.consume()
        pressScope.release()
        return
    }
    if (up == null) {
        pressScope.cancel()
        return
    }
    up.consume()
    pressScope.release()
    if (onDoubleTap == null) {
        onTap?.invoke(up.position)
        return
    }
    // A second press counts only if it comes down within the double-tap timeout; otherwise the
    // first release is a single tap.
    val second = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { awaitFirstDown() }
    if (second == null) {
        onTap?.invoke(up.position)
        return
    }
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        pressScope.reset()
        pressScope.onPress(second.position)
    }
    val secondUp = waitForUpOrCancellation()
    if (secondUp != null) {
        secondUp.consume()
        pressScope.release()
        onDoubleTap(secondUp.position)
    } else {
        // If the second press is canceled, the gesture falls back to a single tap at the first
        // release position.
        pressScope.cancel()
        onTap?.invoke(up.position)
    }
}
