package app.androidlink.mac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `remote.available`: whether the Mac can be controlled now; [expiresIn] (ms) bounds how long the
 * offer holds, and [reason] tells why it is not available.
 */
@Serializable
@SerialName("app.androidlink.remote.domain.RemoteMessage.Available")
data class AvailableMessage(
    val available: Boolean,
    val expiresIn: Long? = null,
    val reason: String? = null,
) : RemoteMessage

/** Serializer of [AvailableMessage], the one its companion holder returns. */
object AvailableMessageSerializer : KSerializer<AvailableMessage> by AvailableMessage.serializer()
