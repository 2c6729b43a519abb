package app.db

/**
 * A STUN/TURN server with an optional login.
 * [username] and [credential] stay null when no login is needed.
 */
data class IceServer(
    val urls: List<String>,
    val username: String? = null,
    val credential: String? = null,
) {
    /** Whether any of the [urls] points at a TURN server. */
    fun usesTurn(): Boolean =
        urls.any { it.startsWith("turn:") || it.startsWith("turns:") }

    // Only tells whether a login is set, never the login itself.
    override fun toString(): String {
        val login = if (username != null) ", with a login" else ""
        return "IceServer($urls$login)"
    }

    companion object {
        /**
         * Both entries are STUN only, so usesTurn() is false for each and neither has a login.
         */
        val DEFAULT_SERVERS: List<IceServer> = listOf(
            IceServer(urls = listOf("stun:stun.l.google.com:19302")),
            IceServer(urls = listOf("stun:stun.cloudflare.com:3478")),
        )
    }
}
