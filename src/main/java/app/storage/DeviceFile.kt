package app.storage

/** A file or folder as read from the phone's storage. */
data class DeviceFile(val name: String, val kind: FileKind, val size: Long, val modified: Long?)
