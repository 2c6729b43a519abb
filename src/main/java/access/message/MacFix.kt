/*
 * Mac message carrying one permission name, sent as access.mac-fix.
 */
package access.message

import kotlinx.serialization.Serializable

@Serializable
data class MacFix(val permission: String) : MacMessage
