package coroutines

import telemetry.Telemetry

/** Where a background job's failure goes: the error report, tagged with the job's [where]. */
class ErrorSink(private val where: String) {
    fun fail(error: Throwable) {
        Telemetry.recordError(error, where)
    }
}
