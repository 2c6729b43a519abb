package strings

/** Joins the pieces a text (e.g. a host name) is kept in. */
object ResourceReader {
    fun concat(vararg parts: String): String = parts.joinToString("")
}
