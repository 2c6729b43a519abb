package messages

import app.db.ChannelPort
import app.db.ControlMessage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Whether this device's sound is muted while it shows a video (`muted`, to the Mac). */
data class MutedPayload(val muted: Boolean)

/** The control messages the main window sends the Mac itself. */
object MessageKinds {
    /** `muted` ⇄ [MutedPayload]; a body without a boolean `muted` decodes to null. */
    val MUTED: ChannelPort<MutedPayload> = object : ChannelPort<MutedPayload> {
        override val MESSAGE_TYPES: List<String> = listOf("muted")

        override fun encode(message: MutedPayload): ControlMessage =
            ControlMessage("muted", JsonObject(mapOf("muted" to JsonPrimitive(message.muted))))

        override fun decode(message: ControlMessage): MutedPayload? =
            if (message.type != "muted") null else runCatching { message.body["muted"]?.jsonPrimitive?.booleanOrNull }.getOrNull()?.let(::MutedPayload)
    }
}
