package navigation

/** Shows the window's screens outside onboarding. */
fun interface ScreenRouter {
    fun showHome()
}
