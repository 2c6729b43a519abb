package app.androidlink.mac

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Message that the remote side stopped, with its [reason] and an optional [permission]. */
@Serializable
@SerialName("app.androidlink.remote.domain.RemoteMessage.Stopped")
data class Stopped(
    val reason: String,
    val permission: String? = null,
) : RemoteMessage
