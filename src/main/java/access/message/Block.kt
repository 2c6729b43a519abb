package access.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Why a feature is blocked. For reason=permission, permission carries the permission's name.
@Serializable
@SerialName("app.androidlink.access.domain.AccessMessages.Block")
data class Block(
    val feature: String,
    val reason: String,
    val permission: String? = null,
)
