/*
 * Converts the four MacMessage subtypes to and from ControlMessage envelopes, one topic string per
 * subtype. encode casts its argument to MacMessage and serializes it under its topic; decode
 * matches serialKey against the same strings and parses the body. peers advertises those four
 * topics, so all three places must change together.
 */
package access.message

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

// Adapts the Mac permission messages to/from the generic wire envelope, like
// AccessMessageCodec. Fail-closed: an unknown type or undecodable body yields null.
object MacMessageCodec : ChannelPort<Any> {
    /**
     * These strings serve both as the advertised peers and as the serialKey values written in
     * encode and matched in decode.
     */
    private val topics: List<String> = listOf("access.mac", "access.mac-fix", "access.device", "access.device-ask")

    override fun peers(): List<String> = topics

    override fun encode(message: Any): ControlMessage {
        // Throws ClassCastException unless the argument is a MacMessage.
        message as MacMessage
        // With no else branch, each MacMessage subtype needs a branch here.
        return when (message) {
            is PermissionMac -> ControlMessage(
                "access.mac",
                Serialization.json.encodeToJsonElement(PermissionMac.serializer(), message).jsonObject,
            )
            is MacFix -> ControlMessage(
                "access.mac-fix",
                Serialization.json.encodeToJsonElement(MacFix.serializer(), message).jsonObject,
            )
            is PermissionDevice -> ControlMessage(
                "access.device",
                Serialization.json.encodeToJsonElement(PermissionDevice.serializer(), message).jsonObject,
            )
            is PermissionDeviceAsk -> ControlMessage(
                "access.device-ask",
                Serialization.json.encodeToJsonElement(PermissionDeviceAsk.serializer(), message).jsonObject,
            )
        }
    }

    override fun decode(message: ControlMessage): MacMessage? = when (message.serialKey) {
        "access.mac" -> runCatching {
            // runCatching catches the serializer's exception for a malformed body, such as one
            // missing a required field.
            Serialization.json.decodeFromJsonElement(PermissionMac.serializer(), message.body)
        }.getOrNull()
        "access.mac-fix" -> runCatching {
            Serialization.json.decodeFromJsonElement(MacFix.serializer(), message.body)
        }.getOrNull()
        "access.device" -> runCatching {
            Serialization.json.decodeFromJsonElement(PermissionDevice.serializer(), message.body)
        }.getOrNull()
        "access.device-ask" -> runCatching {
            Serialization.json.decodeFromJsonElement(PermissionDeviceAsk.serializer(), message.body)
        }.getOrNull()
        else -> null
    }
}
