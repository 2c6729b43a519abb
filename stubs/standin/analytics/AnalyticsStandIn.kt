package standin.analytics

import app.logging.EventSink
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for Firebase Analytics and Crashlytics (the app's telemetry services; Maven Central
 * serves neither, and they cannot run under Robolectric). It is the app's [telemetry.Telemetry.sink]
 * (set in AppContainer) and keeps, in order, what it gets: log lines, screens, events and errors,
 * each with the user id in force when it came, user properties, and the current user id.
 */
class AnalyticsStandIn : EventSink {
    data class Event(val name: String, val params: Map<String, String>, val userId: String?)
    data class Error(val error: Throwable, val fields: Map<String, String>, val userId: String?)

    val lines = CopyOnWriteArrayList<String>()
    val screens = CopyOnWriteArrayList<String>()
    val events = CopyOnWriteArrayList<Event>()
    val errors = CopyOnWriteArrayList<Error>()
    val properties = ConcurrentHashMap<String, String>()

    @Volatile
    var userId: String? = null
        private set

    override fun logLine(line: String) { lines.add(line) }

    override fun startTimer(name: String) { screens.add(name) }

    override fun logEvent(name: String, params: Map<String, String>) { events.add(Event(name, params, userId)) }

    override fun logError(error: Throwable, fields: Map<String, String>) { errors.add(Error(error, fields, userId)) }

    override fun setProperty(key: String, value: String) { properties[key] = value }

    override fun update(userId: String?) { this.userId = userId }
}
