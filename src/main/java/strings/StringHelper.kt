/*
 * Static forms of Kotlin's take and endsWith, which Java can call as plain static methods.
 */
package strings

/** The string calls R8 outlined. */
object StringHelper {
    @JvmStatic
    fun take(count: Int, text: String): String = text.take(count)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
