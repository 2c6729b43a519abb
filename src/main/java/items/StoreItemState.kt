package items

/** The key of the item that keeps the store's last write time. */
object StoreItemState {
    const val KEY = "updatedAt"
}
