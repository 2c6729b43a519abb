/*
 * Converts between CallMessage variants and ControlMessage envelopes. encode picks a type string
 * from messageTypes and serializes the message to a JSON object, and decode chooses the serializer
 * from that type string. For Command, only the inner CallCommand goes on the wire. fitCallSize
 * measures candidates with encode.
 */
package calls

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object CallMessageCodec : ChannelPort<CallMessage> {
    // upper bound for the encoded size of a call update
    private const val SIZE_LIMIT = 1048575
    /**
     * Order matters because encode and decode use these entries by index: 0 is update, 1 ended, 2
     * command and 3 phone. Reordering the list changes the wire type of every message.
     */
    val messageTypes = listOf(
        "call.update",
        "call.ended",
        "call.command",
        "call.phone",
    )
    override fun peers(): List<String> = messageTypes
    override fun encode(message: CallMessage): ControlMessage = when (message) {
        is Update -> ControlMessage(
            messageTypes[0],
            Serialization.json.encodeToJsonElement(Update.serializer(), message).jsonObject,
        )
        is Ended -> ControlMessage(
            messageTypes[1],
            Serialization.json.encodeToJsonElement(Ended.serializer(), message).jsonObject,
        )
        is Command -> ControlMessage(
            messageTypes[2],
            Serialization.json.encodeToJsonElement(CallCommand.serializer(), message.command).jsonObject,
        )
        is Phone -> ControlMessage(
            messageTypes[3],
            Serialization.json.encodeToJsonElement(Phone.serializer(), message).jsonObject,
        )
    }
    /**
     * An unknown type and a body that fails to deserialize both give null instead of throwing,
     * because runCatching catches the error.
     */
    override fun decode(message: ControlMessage): CallMessage? = when (message.type) {
        messageTypes[0] -> runCatching<Update> { Serialization.json.decodeFromJsonElement(Update.serializer(), message.body) }.getOrNull()
        // The body is a bare CallCommand, matching what encode writes, so it is wrapped back into
        // Command here.
        messageTypes[2] -> runCatching<CallCommand> { Serialization.json.decodeFromJsonElement(CallCommand.serializer(), message.body) }.getOrNull()?.let { Command(command = it) }
        messageTypes[1] -> runCatching<Ended> { Serialization.json.decodeFromJsonElement(Ended.serializer(), message.body) }.getOrNull()
        messageTypes[3] -> runCatching<Phone> { Serialization.json.decodeFromJsonElement(Phone.serializer(), message.body) }.getOrNull()
        else -> null
    }
    // Tries the full call first, then copies with fields cleared, and returns the first
    // whose encoded update fits the size limit, or null if none does.
    fun fitCallSize(call: PhoneCall): PhoneCall? = sequenceOf(
            call,
            call.copy(icon = null),
            call.copy(icon = null, avatar = null),
        ).firstOrNull { encode(Update(it)).toBytes().size <= SIZE_LIMIT }
}
