package lists

/** The collection calls R8 outlined: the first element or null, and a copy to walk outside a lock. */
object CollectionUtils {
    @JvmStatic
    fun elementOrNull(items: List<*>): Any? = items.firstOrNull()

    @JvmStatic
    fun <T> copyOf(items: Collection<T>): List<T> = ArrayList(items)
}
