/*
 * Serializable header sent as "clip.begin", giving a clip's id, MIME type, size and part count.
 */
package image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.clipboard.domain.ClipMessage.Begin")
data class Begin(
    val id: Long,
    val mime: String,
    val size: Int,
    val parts: Int,
) : ClipMessage {
    companion object
}
