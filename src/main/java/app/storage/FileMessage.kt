package app.storage

/**
 * A KeyBinding that also exposes an integer id.
 */
interface FileMessage : KeyBinding {
    val id: Int
}
