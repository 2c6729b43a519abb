/*
 * Converts screen-mirror messages to and from control messages typed "screen.offer",
 * "screen.candidate" and "screen.stop". An offer or candidate carries its fields as a JSON body,
 * and a stop carries none. peers returns the same three type names, so a new message needs its
 * name in all three members.
 */
package screen

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object ScreenMessageCodec : ChannelPort<ScreenMessage> {
    /**
     * This when is exhaustive over the sealed ScreenMessage, so a new subtype will not compile
     * until it gets a type name here.
     */
    override fun encode(message: ScreenMessage): ControlMessage = when (message) {
        is OfferMessage -> ControlMessage("screen.offer", Serialization.json.encodeToJsonElement(OfferMessage.serializer(), message).jsonObject)
        is CandidateMessage -> ControlMessage("screen.candidate", Serialization.json.encodeToJsonElement(CandidateMessage.serializer(), message).jsonObject)
        ScreenStop -> ControlMessage("screen.stop")
    }

    override fun peers(): List<String> = listOf("screen.offer", "screen.candidate", "screen.stop")

    /** A malformed offer or candidate is dropped. */
    override fun decode(message: ControlMessage): ScreenMessage? = when (message.type) {
        "screen.offer" -> runCatching { Serialization.json.decodeFromJsonElement(OfferMessage.serializer(), message.body) }.getOrNull()
        "screen.candidate" -> runCatching { Serialization.json.decodeFromJsonElement(CandidateMessage.serializer(), message.body) }.getOrNull()
        "screen.stop" -> ScreenStop
        else -> null
    }
}
