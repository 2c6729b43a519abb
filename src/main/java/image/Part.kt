package image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent as "clip.part"; a body that fails to parse decodes to null.
 */
@Serializable
@SerialName("app.androidlink.clipboard.domain.ClipMessage.Part")
data class Part(val id: Long, val index: Int, val data: String) : ClipMessage {
    /** The order the sender builds a part in: its id, its base64 data, its index. */
    constructor(id: Long, data: String, index: Int) : this(id, index, data)

    companion object
}
