package sa

import app.db.IpVersion as AddressFamily
import app.db.NetworkType
import app.db.Reachability as Route
import app.db.RouteInfo
import routing.describeRoute

/**
 * Connection stats for one device: round trip, send room, traffic, route and network,
 * time connected, video, history, address family and candidates.
 */
data class DeviceStats(
    val device: String,
    val roundTripMs: Double?,
    val sendRoomMbps: Double?,
    val sentBytes: Long,
    val receivedBytes: Long,
    val route: Route,
    val network: NetworkType,
    val connectedForSeconds: Long,
    val video: VideoStats?,
    val history: StatsHistory,
    val family: AddressFamily,
    val localCandidate: String?,
    val remoteCandidate: String?,
    val deviceNetwork: NetworkType?
) {
    /**
     * The network the device reported wins; the link's own network is used only when the device
     * sent none.
     */
    fun buildRoute(): RouteInfo {
        return describeRoute(route, deviceNetwork ?: network)
    }

    /** Over 120 ms round trip or any recently dropped frames counts as struggling. */
    fun qualityLevel(): QualityLevel {
        // A missing round trip counts as 0 and never marks the link struggling; exactly 120.0 is
        // still smooth.
        if ((roundTripMs ?: 0.0) > 120.0) {
            return QualityLevel.Struggling
        }
        // No video stats count as no drops.
        if ((video?.droppedRecently ?: 0L) > 0L) {
            return QualityLevel.Struggling
        }
        return QualityLevel.Smooth
    }
}
