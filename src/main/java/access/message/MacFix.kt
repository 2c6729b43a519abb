package access.message

import ch.Serializable

/**
 * No SerialName, so its serial name follows this package and class name.
 */
@Serializable
data class MacFix(val permission: String) : MacMessage
