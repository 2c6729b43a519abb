package notices

/** The notice that asks the user for an access the Mac needs; [cancel] takes it down (HomeActionFunction action 3). */
fun interface AccessNotifier {
    fun cancel()
}
