package app.androidlink.mac

/** Escalating lockout delays, in milliseconds. */
val LOCKOUT_DELAYS_MS: List<Long> = listOf(60_000L, 300_000L, 900_000L)

/** Decodes lowercase/uppercase hex into bytes, or null when the text is not valid hex. */
fun decodeHex(text: String): ByteArray? {
    // Odd length can't form whole bytes. Empty text yields an empty array.
    if (text.length % 2 != 0) return null
    val out = ByteArray(text.length / 2)
    for (index in out.indices) {
        val byte = text.substring(index * 2, index * 2 + 2).takeIf { it[0] != '+' && it[0] != '-' }?.toIntOrNull(16) ?: return null
        // Values above 127 wrap into negative bytes, e.g. "ff" becomes -1.
        out[index] = byte.toByte()
    }
    return out
}
