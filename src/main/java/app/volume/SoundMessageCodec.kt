/*
 * Converts the four sound message types to control messages, each with a type string and a
 * JSON-object body, and back again; encode and decode both choose by position in one shared list
 * of type strings.
 */
package app.volume

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/** Неизвестный тип и битое тело -> decode вернёт null. */
object SoundMessageCodec : ChannelPort<SoundMessage> {
    /**
     * Position is the mapping: 0 is SoundState, 1 SoundSetState, 2 PhoneState, 3 PhoneSet, so
     * reordering this list changes the type strings sent and accepted.
     */
    override val peers = listOf("sound.state", "sound.set", "phone.sound.state", "phone.sound.set")

    /**
     * The when has no else branch, so a new SoundMessage subtype will not compile until it gets a
     * branch here.
     */
    override fun encode(message: SoundMessage): ControlMessage = when (message) {
        is SoundState -> ControlMessage(peers[0], Serialization.json.encodeToJsonElement(message).jsonObject)
        is SoundSetState -> ControlMessage(peers[1], Serialization.json.encodeToJsonElement(message).jsonObject)
        is PhoneState -> ControlMessage(peers[2], Serialization.json.encodeToJsonElement(message).jsonObject)
        is PhoneSet -> ControlMessage(peers[3], Serialization.json.encodeToJsonElement(message).jsonObject)
    }

    /**
     * Example: type phone.sound.set with body {} decodes to a PhoneSet with every field null, not
     * to null.
     */
    override fun decode(message: ControlMessage): SoundMessage? = when (message.type) {
        peers[0] -> runCatching { Serialization.json.decodeFromJsonElement<SoundState>(message.body) }.getOrNull()
        peers[1] -> runCatching { Serialization.json.decodeFromJsonElement<SoundSetState>(message.body) }.getOrNull()
        peers[2] -> runCatching { Serialization.json.decodeFromJsonElement<PhoneState>(message.body) }.getOrNull()
        peers[3] -> runCatching { Serialization.json.decodeFromJsonElement<PhoneSet>(message.body) }.getOrNull()
        else -> null
    }
}
