package session

/** The key a device's synced session is kept under. */
enum class KeyBinding { GENERAL }
