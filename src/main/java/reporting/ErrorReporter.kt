package reporting

import telemetry.Telemetry

/** Reports a caught failure with the place it happened (e.g. "texts.read"). */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable, where: String) {
        Telemetry.recordError(e, where)
    }
}
