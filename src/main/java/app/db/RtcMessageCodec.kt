/*
 * Converts RTC signals to and from control-channel messages: the message type string chooses the
 * serializer, and the JSON body carries the signal's fields. decode and encode share the same five
 * type strings, rtc.offer, rtc.answer, rtc.candidate, rtc.bye and rtc.call. encode throws
 * IllegalArgumentException for any other Tagged, and its .jsonObject step requires each signal to
 * serialize to a JSON object.
 */
package app.db

import kotlinx.serialization.json.jsonObject

/** Maps RTC messages to and from control-channel messages. */
object RtcMessageCodec {
    private val rtcTypes = setOf(
        "rtc.offer",
        "rtc.answer",
        "rtc.candidate",
        "rtc.bye",
    )

    /** The RTC signal a control message carries, or null when its type is unknown or its body doesn't parse. */
    fun decode(message: ControlMessage): Tagged? {
        val body = message.body
        // runCatching turns a body that doesn't fit the chosen type into null instead of an
        // exception, so a malformed signal is dropped the same way as an unknown type.
        return when (message.type) {
            "rtc.offer" -> runCatching { Serialization.json.decodeFromJsonElement(Offer.serializer(), body) }.getOrNull()
            "rtc.call" -> runCatching { Serialization.json.decodeFromJsonElement(Call.serializer(), body) }.getOrNull()
            "rtc.candidate" -> runCatching { Serialization.json.decodeFromJsonElement(Candidate.serializer(), body) }.getOrNull()
            "rtc.answer" -> runCatching { Serialization.json.decodeFromJsonElement(Answer.serializer(), body) }.getOrNull()
            "rtc.bye" -> runCatching { Serialization.json.decodeFromJsonElement(Bye.serializer(), body) }.getOrNull()
            else -> null
        }
    }

    /** Wraps an RTC message for the control channel. */
    fun encode(message: Tagged): ControlMessage = when (message) {
        is Offer -> ControlMessage(
            "rtc.offer",
            Serialization.json.encodeToJsonElement(Offer.serializer(), message).jsonObject,
        )

        is Answer -> ControlMessage(
            "rtc.answer",
            Serialization.json.encodeToJsonElement(Answer.serializer(), message).jsonObject,
        )

        is Candidate -> ControlMessage(
            "rtc.candidate",
            Serialization.json.encodeToJsonElement(Candidate.serializer(), message).jsonObject,
        )

        is Bye -> ControlMessage(
            "rtc.bye",
            Serialization.json.encodeToJsonElement(Bye.serializer(), message).jsonObject,
        )

        is Call -> ControlMessage(
            "rtc.call",
            Serialization.json.encodeToJsonElement(Call.serializer(), message).jsonObject,
        )

        else -> throw IllegalArgumentException("not an rtc message: $message")
    }
}
