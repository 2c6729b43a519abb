/*
 * Serializable call command keyed by id, with an optional on flag and route.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.CallCommand")
data class CallCommand(
    val id: String,
    val action: CallAction,
    val on: Boolean? = null,
    val route: String? = null,
)
