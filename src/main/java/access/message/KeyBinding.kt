package access.message

/** The state of one Mac permission as the Mac reports it; [wire] is the name sent. */
enum class KeyBinding(val wire: String) {
    Allowed("allowed"),
    Denied("denied"),
    Unknown("unknown"),
}
