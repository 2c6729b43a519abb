package strings

/** `startsWith` as R8 outlined it. */
object PrefixHelper {
    @JvmStatic
    fun startsWith(text: String, prefix: String): Boolean = text.startsWith(prefix)
}
