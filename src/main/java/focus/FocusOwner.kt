package focus

/** Holds which target has focus under [root]. */
class FocusOwner(val root: FocusTarget) {
    var activeTarget: FocusTarget? = null

    /** Focus goes back to the root. */
    fun resetFocus() {
        activeTarget?.status = FocusStatus.Inactive
        activeTarget = null
        root.status = FocusStatus.Active
    }
}
