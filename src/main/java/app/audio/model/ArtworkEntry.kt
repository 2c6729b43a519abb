package app.audio.model

/** Artwork bytes keyed by [id]; equality and hashing use the id only. */
class ArtworkEntry(
    val id: String,
    val data: ByteArray,
) {
    /**
     * Entries with the same id but different bytes compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ArtworkEntry && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
