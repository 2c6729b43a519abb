package app.ui.device

import app.db.ConnectionLabel

/** Title source and connection shown by the streaming panel; either may be null. */
data class StreamingUiState(
    val macName: String?,
    val connection: ConnectionLabel?,
) {
    // Frame rate and latency are not tracked; they always hash and print as null.
    override fun hashCode(): Int =
        ((macName?.hashCode() ?: 0) * 31 + (connection?.hashCode() ?: 0)) * 961

    /**
     * Equality and the hash both use only macName and connection, so equal states still hash
     * equally.
     */
    override fun toString(): String =
        "StreamingUiState(macName=" + macName + ", connection=" + connection +
            ", framesPerSecond=null, latencyMs=null)"
}
