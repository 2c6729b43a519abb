package access.message

/** The state of one Mac permission as the Mac reports it. */
enum class KeyBinding { Allowed, Denied, Unknown }
