/*
 * Find state sent as find.state; reason and torch default to null and false.
 */
package find

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.find.domain.FindMessage.State")
data class State(
    val id: String,
    val state: String,
    val reason: String? = null,
    val torch: Boolean = false,
) : FindMessage
