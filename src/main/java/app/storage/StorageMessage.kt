package app.storage

/** A files.* message that is not tied to one request id. */
interface StorageMessage : KeyBinding
