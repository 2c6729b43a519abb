package app.androidlink.link

/** Function reference to [newRtcSession]. */
object NewRtcSessionFunction : () -> String {
    /**
     * Calls newRtcSession on every invoke; nothing is cached.
     */
    override fun invoke(): String = newRtcSession()
}
