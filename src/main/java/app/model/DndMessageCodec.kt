/*
 * Maps control messages of type dnd.state or dnd.set to and from StateMessage and SetMessage by
 * converting the JSON body with the shared json instance. On decode the type string picks the
 * target class, and on encode the message's class picks the type string, so both strings have to
 * stay in step with MESSAGE_TYPES.
 */
package app.model

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * `dnd.*` ⇄ [DndMessage].
 */
object DndMessageCodec : ChannelPort<DndMessage> {
    override val MESSAGE_TYPES: List<String> = listOf("dnd.state", "dnd.set")

    /**
     * Returns null for an unlisted type or for a body that fails to parse, rather than throwing.
     */
    override fun decode(message: ControlMessage): DndMessage? =
        when (message.type) {
            "dnd.state" ->
                runCatching { json.decodeFromJsonElement<StateMessage>(message.body) }.getOrNull()

            "dnd.set" ->
                runCatching { json.decodeFromJsonElement<SetMessage>(message.body) }.getOrNull()

            else -> null
        }

    override fun encode(message: DndMessage): ControlMessage =
        when (message) {
            is StateMessage -> {
                val body = json.encodeToJsonElement<StateMessage>(message).jsonObject
                ControlMessage("dnd.state", body)
            }

            is SetMessage -> {
                val body = json.encodeToJsonElement<SetMessage>(message).jsonObject
                ControlMessage("dnd.set", body)
            }
        }
}
