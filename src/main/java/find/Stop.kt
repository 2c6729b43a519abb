/*
 * Find message carrying only an id, sent under type find.stop.
 */
package find

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.find.domain.FindMessage.Stop")
data class Stop(val id: String) : FindMessage
