package telemetry

import app.logging.EventSink
import app.logging.NoOpLogger
import naming.sanitizeName
import naming.toFirebaseEventName
import naming.toLabel
import tracing.TraceId
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/** Telemetry: a step log plus events and errors sent to an [EventSink].
 *  Nothing is logged or sent unless [enabled] is set (the `if (enabled)` guard). */
object Telemetry {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance: Telemetry = this

    // The master switch; while false nothing is logged or sent.
    @Volatile var enabled: Boolean = false

    // The last action's trace id and the moment it was created. [currentTraceId] falls back to it while it is
    // younger than TRACE_TTL, so events right after an action share its trace without passing the id around.
    // Reading a single immutable pair from a volatile reference needs no synchronization.
    @Volatile private var traceContext: Pair<TraceId, TimeSource.Monotonic.ValueTimeMark>? = null
    private val TRACE_TTL = 3.seconds   // an action's trace id is used for less than 3 s

    // Currently open screen, attached to actions and errors.
    @Volatile private var currentScreen: String? = null
    @Volatile var sink: EventSink = NoOpLogger

    // Trace id bound to the current thread by [runWithTrace].
    private val contextTrace = ThreadLocal<String>()

    @JvmStatic
    fun setScreen(name: String) {
        val screen = name.sanitizeName()
        // A repeated name returns here, so the screen timer is not restarted. The screen is stored
        // even while disabled, so later actions and errors still carry it.
        if (screen == currentScreen) return
        currentScreen = screen
        if (enabled) {
            sink.logLine("screen $screen")
            sink.startTimer(screen)
        }
    }

    fun recordAction(name: String): String {
        // 8 random bytes as 16 lowercase hex chars.
        val traceId = Random.nextBytes(8).joinToString("") { "%02x".format(it) }
        val trace = TraceId(traceId)
        // Stored even while disabled, so [currentTraceId] can still return this id for the next 3
        // s.
        traceContext = trace to clock.markNow()
        if (enabled) {
            val action = name.sanitizeName()
            sink.logLine(formatStep("action $action", listOf("screen" to currentScreen, "tr" to trace)))
            sink.logEvent("ui_action", listOfNotNull("action" to action, currentScreen?.let { "screen" to it }, "trace" to traceId).toMap())
        }
        // The id is returned whether or not anything was logged, so callers can always pass it on.
        return traceId
    }

    private val clock = TimeSource.Monotonic

    fun recordEvent(event: Any) {
        val name = when (event) {
            is Enum<*> -> "${event::class.simpleName ?: "Event"}.${event.name}".sanitizeName()
            else -> {
                val qualified = event::class.qualifiedName
                if (qualified == null) {
                    event::class.simpleName ?: "Event"
                } else {
                    // Drop the leading lowercase (package) parts; if nothing is left, keep the last part.
                    val parts = qualified.split('.')
                    // For example, "com.app.Main.PowerClicked" becomes "Main.PowerClicked", and an
                    // all-lowercase name like "a.b.c" becomes "c".
                    parts.dropWhile { it.firstOrNull()?.isLowerCase() == true }
                        .ifEmpty { parts.takeLast(1) }
                        .joinToString(".")
                        .sanitizeName()
                }
            }
        }
        recordAction(name)
    }

    /** Report an application error. [where] names the place it happened, [e] is the exception,
     *  [attrs] are extra fields of the error report. */
    @JvmStatic
    fun reportError(e: Throwable, where: String, vararg attrs: Pair<String, Any?>) {
        if (!enabled) return
        val traceId = currentTraceId()
        // Caller attrs come first, so toMap lets "where", "tr" and "screen" replace caller entries
        // with the same key. Pairs whose value has no label are dropped.
        val fields = (attrs.toList() + listOf("where" to where, "tr" to traceId?.let { TraceId(it) }, "screen" to currentScreen))
            .mapNotNull { (k, v) -> v.toLabel()?.let { k.sanitizeName() to it } }
            .toMap()
        sink.logLine(formatStep("failure " + where.sanitizeName(), listOf("error" to e::class.simpleName, "tr" to traceId?.let { TraceId(it) })))
        sink.logError(e, fields)
        // The error also goes out as an event: where + error class, plus the trace when there is one.
        sink.logEvent("app_error", listOfNotNull("where" to where.sanitizeName(), "error" to (e::class.simpleName ?: "Throwable").sanitizeName(), traceId?.let { "trace" to it }).toMap())
    }

    /** [reportError] under the names some callers use. */
    fun recordError(e: Throwable, where: String) = reportError(e, where)

    fun report(e: Throwable, where: String) = reportError(e, where)

    /** [recordEvent] under the name some callers use. */
    fun record(event: Any) = recordEvent(event)

    /** Set a user property on the sink; a value without a label is skipped. */
    fun setProperty(value: Any?, key: String) {
        val label = value.toLabel() ?: return
        if (enabled) sink.setProperty(key.sanitizeName(), label)
    }

    /** Collapsed action log: {@code action power attempt=1 screen=main result=on}. */
    private fun formatStep(action: String, fields: List<Pair<String, Any?>>): String =
        buildString { append(action.ifEmpty { "step" }); fields.forEach { (k, v) -> v.toLabel()?.let { append(' '); append(k.sanitizeName()); append('='); append(it) } } }

    /** The trace id bound to this thread (only a 16-char lowercase hex id counts), else the last action's
     *  while it is younger than TRACE_TTL. */
    fun currentTraceId(): String? =
        contextTrace.get()?.takeIf { id -> id.length == 16 && id.all { it in '0'..'9' || it in 'a'..'f' } }?.let { TraceId(it).value }
            ?: traceContext?.takeIf { it.second.elapsedNow() < TRACE_TTL }?.first?.value

    /** Log a state/stage step. [attrs] end up as fields of the log line and, when [eventName] is given,
     *  as event parameters (values cut to 100 chars). */
    fun logEvent(action: String, vararg attrs: Pair<String, Any?>, eventName: String? = null) {
        if (!enabled) return
        val traceId = currentTraceId()
        // "tr" is appended last, so in the event params it replaces any caller "tr" attribute.
        val all = attrs.toList() + ("tr" to traceId?.let { TraceId(it) })
        sink.logLine(formatStep(action.sanitizeName(), all))
        // Only named steps go to the event backend; "tr" is sent there as "trace".
        if (eventName != null) {
            // "step" is added after the attributes, so the action name replaces any "step"
            // attribute in the event params.
            val params = all.mapNotNull { (k, v) -> v.toLabel()?.let { (if (k == "tr") "trace" else k).toFirebaseEventName() to it.take(100) } }.toMap() + ("step" to action.sanitizeName().take(100))
            sink.logEvent(eventName.toFirebaseEventName(), params)
        }
    }

    /** Run [stage] with [traceId] bound to the current thread, then restore the previous binding. */
    fun <T> runWithTrace(traceId: String?, stage: () -> T): T {
        // With no id, the thread's current binding (if any) stays in effect.
        if (traceId == null) return stage()
        val tc = contextTrace; val prev = tc.get()
        tc.set(traceId)
        // Restoring the previous id rather than clearing it keeps nested calls correct. remove()
        // leaves no stale value on pooled threads.
        try { return stage() } finally { if (prev == null) tc.remove() else tc.set(prev) }
    }
}
