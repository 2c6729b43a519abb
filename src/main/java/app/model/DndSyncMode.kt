package app.model

/** Which way Do Not Disturb follows between phone and Mac. [key] is the stored and wire name. */
enum class DndSyncMode(val key: String) {
    Both("both"),
    MacToPhone("mac_to_phone"),
    PhoneToMac("phone_to_mac"),
    Off("off");

    /** [key] under the name the `dnd.state` sender reads. */
    val code: String get() = key

    companion object {
        /** The mode stored under [key], or null for an unknown name. */
        fun byWireOrNull(key: String?): DndSyncMode? = entries.firstOrNull { it.key == key }
    }
}
