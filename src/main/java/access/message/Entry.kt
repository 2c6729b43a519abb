/*
 * Serializable pair of a permission name and its state, both required.
 */
package access.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.access.domain.PermissionMessages.Entry")
data class Entry(val permission: String, val state: String)
