package app.storage

/**
 * Every files.* message FileMessageCodec carries: requests and replies (FileMessage, with an id)
 * and events (StorageMessage).
 */
interface KeyBinding
