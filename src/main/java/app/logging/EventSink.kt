package app.logging

/** Where [telemetry.Telemetry] sends its lines, events, errors and user properties. */
interface EventSink {
    fun logLine(line: String)

    /** Starts timing [name] (a screen), ending the one timed before. */
    fun startTimer(name: String)

    fun logEvent(name: String, params: Map<String, String>)

    fun logError(error: Throwable, fields: Map<String, String>)

    fun setProperty(key: String, value: String)

    /** Sets the user identity that later events and errors carry (a hashed account id); null clears it. */
    fun update(userId: String?)
}

/** The sink in force until the app sets one: drops everything. */
object NoOpLogger : EventSink {
    override fun logLine(line: String) {}

    override fun startTimer(name: String) {}

    override fun logEvent(name: String, params: Map<String, String>) {}

    override fun logError(error: Throwable, fields: Map<String, String>) {}

    override fun setProperty(key: String, value: String) {}

    override fun update(userId: String?) {}
}
