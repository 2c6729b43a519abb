package app.androidlink.app

/** The clock the remote session's timings (reconnect, input hint, PIN lockout) are read on: the remote desktop's ([CurrentTimeRef2]). */
object SessionClock : () -> Long {
    override fun invoke(): Long = CurrentTimeRef2.timeRef()
}
