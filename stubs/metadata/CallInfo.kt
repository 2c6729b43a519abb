package metadata

/**
 * Stands in for Firebase Crashlytics' custom keys (Crashlytics is not served): at most 64 keys of
 * at most 1024 characters, each with a value cut to 1024; a blank key is refused.
 */
class CallInfo {
    val entries = LinkedHashMap<String, String>()

    @Synchronized
    fun putEntry(key: String?, value: String?) {
        val k = key?.trim()?.take(1024)
        require(!k.isNullOrEmpty()) { "Custom attribute key must not be null." }
        if (k !in entries && entries.size >= 64) return
        entries[k] = value?.trim()?.take(1024).orEmpty()
    }
}
