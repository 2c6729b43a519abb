/*
 * Find message carrying only an id, sent under type find.ring.
 */
package find

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.find.domain.FindMessage.Ring")
data class Ring(val id: String) : FindMessage
