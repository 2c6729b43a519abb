/*
 * Carries a complete clip in one "clip" message; the defaults let a body missing MIME, text or
 * data still decode.
 */
package image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.clipboard.domain.ClipMessage.Whole")
data class Whole(
    val mime: String = "",
    val text: String? = null,
    val data: String? = null,
) : ClipMessage {
    companion object
}
