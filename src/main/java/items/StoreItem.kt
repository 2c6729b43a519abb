package items

/** A stored value, with when it was last written. */
class StoreItem(val key: String) {
    @Volatile var updatedAt: Long = 0L
}
