package model

import kotlinx.serialization.Serializable

/**
 * Which side of a link starts it, as JSON: strings/PermissionResourceSupplier's last index hands out
 * its serializer.
 */
@Serializable
data class InitiatorJson(val initiator: Boolean)
