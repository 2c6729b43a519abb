/*
 * Toggle callback that acts only when switched on: kind 0 runs the WebRTC link, any other kind
 * runs the event processor.
 */
package app.androidlink.app

internal class ScreenToggleAction(
    private val state: AppGraph,
    private val kind: Int,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(checked: Boolean) {
        when (kind) {
            0 -> if (checked) {
                state.webRtcLink.run()
            }
            else -> if (checked) {
                state.eventProcessor.process()
            }
        }
    }
}
