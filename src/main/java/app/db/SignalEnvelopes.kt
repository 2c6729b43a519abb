package app.db

import kotlinx.serialization.json.jsonObject

/** Wraps typed signaling [Message]s into [ControlMessage] envelopes for the wire. */
object SignalEnvelopes {
    /**
     * These strings mark each envelope's kind; both ends must agree on them.
     */
    private const val KIND_HI = "usb.hi"
    private const val KIND_CONNECT = "usb.connect"
    private const val KIND_ANSWER = "usb.answer"

    /** All signaling kinds. */
    val signalingKinds = listOf(KIND_HI, KIND_CONNECT, KIND_ANSWER)


    /**
     * A Message subtype without a kind here is refused.
     */
    fun toEnvelope(message: Message): ControlMessage = when (message) {
        is Hi -> ControlMessage(KIND_HI, Serialization.json.encodeToJsonElement(Hi.serializer(), message).jsonObject)
        is ConnectMessage -> ControlMessage(KIND_CONNECT, Serialization.json.encodeToJsonElement(ConnectSerializer, message).jsonObject)
        is AnswerMessage -> ControlMessage(KIND_ANSWER, Serialization.json.encodeToJsonElement(UsbAnswerSerializer, message).jsonObject)
        else -> throw IllegalArgumentException("no envelope kind for $message")
    }

    /** The envelope for [message], under the name the stream link uses. */
    fun encode(message: Message): ControlMessage = toEnvelope(message)
}
