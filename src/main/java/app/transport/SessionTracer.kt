package app.transport

/**
 * The link core's hook for tracing: attempt steps, messages sent and received with their trace ids,
 * session opens and closes, failures. Every member does nothing by default ([NoOpImplementation]);
 * telemetry.LinkEvents forwards them to Telemetry. The tracer in use is [Provider.current].
 */
interface SessionTracer {
    /** The trace id bound to the calling thread, if any. */
    fun current(): String? = null

    /** Runs [stage] with [traceId] bound. */
    fun <T> runWithTrace(traceId: String?, stage: () -> T): T = stage()

    fun onMessageSent(session: String?, type: String, trace: String) {}

    fun onMessageReceived(session: String?, type: String, trace: String) {}

    /** One step of a link attempt, with extra [fields]. */
    fun recordStep(attempt: String, step: String, peer: String?, fields: Map<String, Any?> = emptyMap()) {}

    fun reportFailure(e: Exception, where: String, session: String?) {}

    fun onSessionEvent(session: String, peer: String?, role: String?) {}

    fun onStateChanged(session: String?, peer: String?, opened: Boolean) {}
}
