package results

import telemetry.Telemetry

/** Logs a failure that the user's action survives (a link that no app opens). */
object ErrorLogger {
    @JvmStatic
    fun record(error: Throwable) {
        Telemetry.recordError(error, "action")
    }
}
