package app.androidlink.handlers

/** One launchable TV app. */
data class TvRemoteApp(
    val id: String,
    val name: String,
    val icon: ByteArray?,
    val favourite: Boolean,
) {
    /** The names the app tile reads: favourites are the apps that can be moved. */
    val iconBytes: ByteArray? get() = icon
    val reorderable: Boolean get() = favourite

    // Icon bytes are compared by content; the hash only covers id and name.
    override fun equals(other: Any?): Boolean =
        other is TvRemoteApp && id == other.id && name == other.name &&
            favourite == other.favourite && icon.contentEquals(other.icon)

    /**
     * Equal apps always share id and name, so this stays consistent with equals; changing only
     * icon or favourite keeps the hash.
     */
    override fun hashCode(): Int = 31 * id.hashCode() + name.hashCode()

    override fun toString(): String =
        "TvRemoteApp(id=$id, name=$name, icon=${icon.contentToString()}, favourite=$favourite)"
}
