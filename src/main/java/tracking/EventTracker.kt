package tracking

/** Records a named step of the user's way through the app. */
fun interface EventTracker {
    fun track(event: String)
}
