package pointerprotocol

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.jsonObject

/**
 * `pointer.layout`: a peer's placement of the phone beside its screen at [version]. With [reset]
 * the peer asks to go back to its stored layout instead of merging.
 */
@Serializable
data class LayoutMessage(val layout: Edge?, val version: Long, val reset: Boolean = false) {
    /** The codec of `pointer.layout`. */
    companion object Codec : ChannelPort<LayoutMessage> {
        override val MESSAGE_TYPES: List<String> = listOf("pointer.layout")

        override fun encode(message: LayoutMessage): ControlMessage =
            ControlMessage("pointer.layout", Serialization.json.encodeToJsonElement(serializer(), message).jsonObject)

        override fun decode(message: ControlMessage): LayoutMessage? =
            if (message.type != "pointer.layout") null
            else message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(serializer(), it) }.getOrNull() }

        override fun peers(): List<String> = MESSAGE_TYPES
    }
}
