package pill

/**
 * Keeps the screen on while the activity is [resumed] and something [wanted] it on (a shown Mac
 * display, the keep-screen-on setting). [apply] is called from [update] only when the result changes.
 */
class ScreenOnPolicy(val apply: (Boolean) -> Unit) {
    var resumed = false
    var wanted = false
    var applied: Boolean? = null

    fun update() {
        val keepOn = resumed && wanted
        if (applied != keepOn) {
            applied = keepOn
            apply(keepOn)
        }
    }
}
