package access

import access.message.AccessState
import access.message.Feature

/**
 * Pairs a peer's MAC and name with one feature and its access state.
 */
data class AccessRequest(
    val id: Int,
    val mac: String,
    val macName: String,
    val feature: Feature,
    val block: AccessState,
) {
    /** The feature's access state, under the name the prompt reads. */
    val state: AccessState get() = block
}
