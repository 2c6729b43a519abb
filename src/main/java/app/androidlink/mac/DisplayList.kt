package app.androidlink.mac

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Mac's current display list.
 */
@Serializable
@SerialName("app.androidlink.remote.domain.RemoteMessage.DisplayList")
data class DisplayList(
    val displays: List<RemoteDisplay>,
) : RemoteMessage
