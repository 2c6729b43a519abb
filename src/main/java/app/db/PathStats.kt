package app.db

/**
 * Byte counters are non-null; timing, send room and candidate types may be null.
 */
data class PathStats(
    /** Round-trip time in milliseconds, if known. */
    val roundTripMs: Double?,
    val sendRoomBps: Double?,
    val bytesSent: Long,
    val bytesReceived: Long,
    val route: Reachability,
    val network: NetworkType,
    /** The address family the path rode. */
    val family: IpVersion,
    val localType: String?,
    val remoteType: String?,
)
