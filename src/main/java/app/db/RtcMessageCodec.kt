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

    /** The RTC message a control message carries, or null when its type is unknown or its body doesn't parse. */
    fun decode(message: ControlMessage): RtcMessage? {
        // Any body that fails to decode yields null, not an exception, so callers see a malformed
        // body the same as an unknown type.
        val body = message.body
        // Each type string must equal the one encode writes for the same subtype, or a message
        // won't decode after encoding.
        return when (message.type) {
            "rtc.offer" -> runCatching { Serialization.json.decodeFromJsonElement(RtcMessage.Offer.serializer(), body) }.getOrNull()
            "rtc.call" -> runCatching { Serialization.json.decodeFromJsonElement(RtcMessage.Call.serializer(), body) }.getOrNull()
            "rtc.candidate" -> runCatching { Serialization.json.decodeFromJsonElement(RtcMessage.Candidate.serializer(), body) }.getOrNull()
            "rtc.answer" -> runCatching { Serialization.json.decodeFromJsonElement(RtcMessage.Answer.serializer(), body) }.getOrNull()
            "rtc.bye" -> runCatching { Serialization.json.decodeFromJsonElement(RtcMessage.Bye.serializer(), body) }.getOrNull()
            else -> null
        }
    }

    /** Wraps an RTC message for the control channel. */
    fun encode(message: RtcMessage): ControlMessage = when (message) {
        is RtcMessage.Offer -> ControlMessage(
            "rtc.offer",
            Serialization.json.encodeToJsonElement(RtcMessage.Offer.serializer(), message).jsonObject,
        )

        is RtcMessage.Answer -> ControlMessage(
            "rtc.answer",
            Serialization.json.encodeToJsonElement(RtcMessage.Answer.serializer(), message).jsonObject,
        )

        is RtcMessage.Candidate -> ControlMessage(
            "rtc.candidate",
            Serialization.json.encodeToJsonElement(RtcMessage.Candidate.serializer(), message).jsonObject,
        )

        is RtcMessage.Bye -> ControlMessage(
            "rtc.bye",
            Serialization.json.encodeToJsonElement(RtcMessage.Bye.serializer(), message).jsonObject,
        )

        is RtcMessage.Call -> ControlMessage(
            "rtc.call",
            Serialization.json.encodeToJsonElement(RtcMessage.Call.serializer(), message).jsonObject,
        )
    }
}
