package files

/** What a path on the phone is. */
enum class EntryType { FILE, FOLDER, LINK }

/** One file, folder or link as the files browser lists it; [modified] in seconds, null when unknown. */
data class FileEntry(val name: String, val path: String, val type: EntryType, val size: Long, val modified: Long?)
