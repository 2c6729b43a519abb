package app.transport

/** The session's tracing calls, forwarded to the tracer in use ([Provider.current]). */
object LinkTelemetry {
    fun recordError(e: Exception, where: String, session: String?) = Provider.current.reportFailure(e, where, session)

    fun linkOpened(session: String, peer: String?, role: String?) = Provider.current.onSessionEvent(session, peer, role)

    fun linkClosed(session: String?, peer: String?, opened: Boolean) = Provider.current.onStateChanged(session, peer, opened)

    fun controlReceived(session: String?, type: String, trace: String) = Provider.current.onMessageReceived(session, type, trace)

    /** Runs [block] with [traceId] bound as the current trace. */
    fun <T> span(traceId: String?, block: () -> T): T = Provider.current.runWithTrace(traceId, block)
}

/** The session's tracing, as the link core names it. */
val telemetry: LinkTelemetry get() = LinkTelemetry
