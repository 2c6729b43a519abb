package focus

/** A node told when the focus status around it changes. */
interface FocusListener {
    fun onFocusChanged(status: FocusStatus)
}
