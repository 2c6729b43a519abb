/*
 * Forwards the link core's tracer callbacks to Telemetry as log lines and events. A trace string
 * is bound to the thread only when it is exactly 16 lowercase hex chars. Otherwise the stage runs
 * unbound, and events fall back to Telemetry's current trace id.
 */
package telemetry

import tracing.TraceId
import app.transport.SessionTracer

/** Adapter from the link core's {@link app.transport.SessionTracer} calls to [Telemetry]. */
object LinkEvents : SessionTracer {
    override fun current(): String? = Telemetry.currentTraceId()

    // Only a 16-char lowercase hex id is bound.
    override fun <T> runWithTrace(traceId: String?, stage: () -> T): T =
        Telemetry.runWithTrace(traceId?.takeIf { id -> id.length == 16 && id.all { it in '0'..'9' || it in 'a'..'f' } }?.let { TraceId(it).value }, stage)

    override fun onMessageSent(session: String?, type: String, trace: String) {
        // For example, 0123456789abcdef is bound, while an uppercase id or a 15-char id becomes
        // null.
        val traceId = trace.takeIf { id -> id.length == 16 && id.all { it in '0'..'9' || it in 'a'..'f' } }?.let { TraceId(it).value }
        // With no eventName, this reaches only the step log, not the event backend.
        Telemetry.runWithTrace(traceId) { Telemetry.logEvent("link.sent", "type" to type, "session" to session) }
    }

    override fun onMessageReceived(session: String?, type: String, trace: String) {
        val traceId = trace.takeIf { id -> id.length == 16 && id.all { it in '0'..'9' || it in 'a'..'f' } }?.let { TraceId(it).value }
        Telemetry.runWithTrace(traceId) { Telemetry.logEvent("link.received", "type" to type, "session" to session) }
    }

    override fun recordStep(attempt: String, step: String, peer: String?, fields: Map<String, Any?>) {
        // Caller fields follow step, attempt and peer, and entries whose value has no label are
        // left out.
        val payload = listOf<Pair<String, Any?>>("step" to step, "attempt" to attempt, "peer" to peer) + fields.toList()
        Telemetry.logEvent("link.attempt", *payload.toTypedArray(), eventName = "link_attempt")
    }

    override fun reportFailure(e: Exception, where: String, session: String?) =
        Telemetry.reportError(e, where, "session" to session)

    override fun onSessionEvent(session: String, peer: String?, role: String?) =
        Telemetry.logEvent("link.opened", "session" to session, "peer" to peer, "role" to role, eventName = "link_session")

    /**
     * The opened flag travels as a field under the link.closed step.
     */
    override fun onStateChanged(session: String?, peer: String?, opened: Boolean) =
        Telemetry.logEvent("link.closed", "session" to session, "peer" to peer, "opened" to opened, eventName = "link_session")
}
