/*
 * Runs one controller step for a call: kind 0 monitors the path, 1 awaits its timeout, and others
 * open it.
 */
package app.call

class RunCallCoroutine(
    private val kind: Int,
    private val host: CameraController,
    private val call: CallBuilder,
) {
    suspend fun run() {
        when (kind) {
            0 -> host.monitorPath(call)
            1 -> host.awaitPathTimeout(call)
            else -> host.open(call)
        }
    }
}
