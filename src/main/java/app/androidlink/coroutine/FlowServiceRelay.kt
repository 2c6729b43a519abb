/*
 * Turns one incoming value into emissions on a FlowCollector, picking the routine by the variant
 * fixed at construction. The delegate's required type follows the variant: a LinkSetupViewModel
 * for reconnect progress, a z0_2 for the fallback, a LinkService for the notification, or a
 * suspend function whose arity matches the routine. Collector and delegate are cast unchecked, so
 * a mismatched pairing fails with ClassCastException only when invoke runs.
 */
package app.androidlink.coroutine

import android.app.Notification
import android.util.Log
import app.androidlink.link.WebRtcLink
import app.androidlink.link.adapters.LinkService
import kf.g0_2
import kf.z0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class FlowServiceRelay(
    private val variant: Int,
    private val delegate: Any?,
) {
    /**
     * Variants 4, 5 and 6 read the first three, four and five array elements, and any other
     * unlisted variant reads two; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    suspend operator fun invoke(flow: Any?, value: Any?): Any? = when (variant) {
        0 -> relayReconnect(flow, value)
        1 -> relayFallback(flow, value as Throwable)
        2 -> relayNotification(flow, delegate as LinkService)
        3 -> relayTransformed(flow, value)
        4 -> relayCombined3(flow, value as Array<Any?>)
        5 -> relayCombined4(flow, value as Array<Any?>)
        6 -> relayCombined5(flow, value as Array<Any?>)
        else -> relayGeneric(flow, value as Array<Any?>)
    }

    private suspend fun relayReconnect(collector: Any?, state: Any?): Any? {
        val attempt = state as LinkAttempt?
        val result: Flow<Any?> = if (attempt == null) {
            // A null attempt emits exactly one null rather than completing empty.
            flowOf(null)
        } else {
            val macAddress = attempt.macAddress
            val failed = attempt.failed
            val sleepReason = attempt.sleepReason
            if (sleepReason == null && !failed) {
                // Nothing blocks the reconnect yet, so show its progress over time.
                flow<Any?> {
                    // Runs variant 0 of ProgressRatioTracker inside the flow builder, so its
                    // progress values go to this new flow's collector until the ratio reaches 1.
                    ProgressRatioTracker(0, 0.0f, delegate as LinkSetupViewModel, macAddress).invoke(this)
                }
            } else {
                // A sleep reason or a failure yields a single Reconnecting value carrying both,
                // with no progress ratio.
                flowOf(WebRtcLink.Reconnecting(macAddress, null, sleepReason, failed))
            }
        }
        (collector as FlowCollector<Any?>).emitAll(result)
        return Unit
    }

    /**
     * Emits one value built from the delegate's fallback and logs the throwable's message; the
     * throwable is not rethrown, so collection carries on with that value.
     */
    private suspend fun relayFallback(collector: Any?, t: Throwable): Any? {
        val fallback = (delegate as z0_2).b.a(null)
        val sessionData = g0_2(fallback, null, null)
        Log.d("FirebaseSessions", "Init session datastore failed with exception message: ${t.message}. Emit fallback session ${fallback.a}")
        (collector as FlowCollector<Any?>).emit(sessionData)
        return Unit
    }

    /**
     * The value argument is ignored; each call builds a fresh notification from the service and
     * emits it once.
     */
    private suspend fun relayNotification(collector: Any?, service: LinkService): Any? {
        val notification: Notification = service.buildNotification()
        (collector as FlowCollector<Any?>).emit(notification)
        return Unit
    }

    private suspend fun relayTransformed(collector: Any?, value: Any?): Any? {
        val result = (delegate as suspend (Any?) -> Any?).invoke(value)
        (collector as FlowCollector<Any?>).emit(result)
        return Unit
    }

    private suspend fun relayCombined3(collector: Any?, values: Array<Any?>): Any? {
        val result = (delegate as suspend (Any?, Any?, Any?) -> Any?).invoke(values[0], values[1], values[2])
        (collector as FlowCollector<Any?>).emit(result)
        return Unit
    }

    private suspend fun relayCombined4(collector: Any?, values: Array<Any?>): Any? {
        val result = (delegate as suspend (Any?, Any?, Any?, Any?) -> Any?).invoke(values[0], values[1], values[2], values[3])
        (collector as FlowCollector<Any?>).emit(result)
        return Unit
    }

    private suspend fun relayCombined5(collector: Any?, values: Array<Any?>): Any? {
        val result = (delegate as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(values[0], values[1], values[2], values[3], values[4])
        (collector as FlowCollector<Any?>).emit(result)
        return Unit
    }

    /**
     * Only elements 0 and 1 are passed, whatever the array length.
     */
    private suspend fun relayGeneric(collector: Any?, values: Array<Any?>): Any? {
        val result = (delegate as suspend (Any?, Any?) -> Any?).invoke(values[0], values[1])
        (collector as FlowCollector<Any?>).emit(result)
        return Unit
    }
}
