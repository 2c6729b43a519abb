/*
 * Converts each RemoteCameraMessage variant to a ControlMessage with a "cameras.*" type string and
 * a JSON object body, and converts it back. encode picks the type string by variant. The variants
 * ListCameras, StopCameras and ForgetCamera are sent with a type only. The three pin variants
 * serialize only the body object they wrap. decode reverses that mapping through
 * Serialization.json. It gives null for an unknown type or a body that fails to decode. peers
 * publishes ROUTES, so any type string added to encode and decode must also be added there.
 */
package remotecamera.domain

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import app.androidlink.mac.PinAsk as PinAskBody
import app.androidlink.mac.Pin as PinBody
import app.androidlink.mac.PinResult as PinResultBody
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/** Translates camera domain types to and from the generic `db` control message. */
internal object CameraMessageCodec : ChannelPort<RemoteCameraMessage> {

    /**
     * peers is a getter, so ROUTES is read when peers is called rather than when the object starts
     * up. A stored `= ROUTES` would run before ROUTES, which is declared further down, is set.
     */
    override val peers: List<String>
        get() = ROUTES

    /**
     * There is no else branch, so a new RemoteCameraMessage variant will not compile until it gets
     * a branch here. Each `.jsonObject` expects the encoded value to be a JSON object, and it
     * throws for any other element.
     */
    override fun encode(message: RemoteCameraMessage): ControlMessage = when (message) {
        // ListCameras, StopCameras and ForgetCamera are single objects matched by equality. They
        // carry no state, so they are sent without an explicit body.
        ListCameras -> ControlMessage("cameras.list")
        is Info -> ControlMessage(
            "cameras.info",
            Serialization.json.encodeToJsonElement<Info>(message).jsonObject,
        )
        is StartMessage -> ControlMessage(
            "cameras.start",
            Serialization.json.encodeToJsonElement(message).jsonObject,
        )
        is Update -> ControlMessage(
            "cameras.update",
            Serialization.json.encodeToJsonElement<Update>(message).jsonObject,
        )
        StopCameras -> ControlMessage("cameras.stop")
        is StateMessage -> ControlMessage(
            "cameras.state",
            Serialization.json.encodeToJsonElement<StateMessage>(message).jsonObject,
        )
        is TalkCamera -> ControlMessage(
            "cameras.talk",
            Serialization.json.encodeToJsonElement<TalkCamera>(message).jsonObject,
        )
        is Signal -> ControlMessage(
            "cameras.signal",
            Serialization.json.encodeToJsonElement<Signal>(message).jsonObject,
        )
        is PinAsk -> ControlMessage(
            "cameras.pinAsk",
            Serialization.json.encodeToJsonElement<PinAskBody>(message.ask).jsonObject,
        )
        is Pin -> ControlMessage(
            "cameras.pin",
            Serialization.json.encodeToJsonElement<PinBody>(message.pin).jsonObject,
        )
        is PinResult -> ControlMessage(
            "cameras.pinResult",
            Serialization.json.encodeToJsonElement<PinResultBody>(message.result).jsonObject,
        )
        ForgetCamera -> ControlMessage("cameras.forget")
    }

    /**
     * Returns null instead of throwing, both for a type missing from the list below and for a body
     * that does not decode.
     */
    override fun decode(message: ControlMessage): RemoteCameraMessage? {
        // Body-less types such as "cameras.list" ignore this body completely.
        val body = message.body
        // runCatching turns any decode exception into null. For the pin types, the decoded body is
        // then wrapped back into its PinAsk, Pin or PinResult variant.
        return when (message.type) {
            "cameras.list" -> ListCameras
            "cameras.info" -> runCatching { Serialization.json.decodeFromJsonElement<Info>(body) }.getOrNull()
            "cameras.start" -> runCatching { Serialization.json.decodeFromJsonElement<StartMessage>(body) }.getOrNull()
            "cameras.update" -> runCatching { Serialization.json.decodeFromJsonElement<Update>(body) }.getOrNull()
            "cameras.stop" -> StopCameras
            "cameras.state" -> runCatching { Serialization.json.decodeFromJsonElement<StateMessage>(body) }.getOrNull()
            "cameras.talk" -> runCatching { Serialization.json.decodeFromJsonElement<TalkCamera>(body) }.getOrNull()
            "cameras.signal" -> runCatching { Serialization.json.decodeFromJsonElement<Signal>(body) }.getOrNull()
            "cameras.pinAsk" -> runCatching { Serialization.json.decodeFromJsonElement<PinAskBody>(body) }
                .getOrNull()?.let { PinAsk(it) }
            "cameras.pin" -> runCatching { Serialization.json.decodeFromJsonElement<PinBody>(body) }
                .getOrNull()?.let { Pin(it) }
            "cameras.pinResult" -> runCatching { Serialization.json.decodeFromJsonElement<PinResultBody>(body) }
                .getOrNull()?.let { PinResult(it) }
            "cameras.forget" -> ForgetCamera
            else -> null
        }
    }

    /** Every control type this codec handles. */
    internal val ROUTES: List<String> = listOf(
        "cameras.list", "cameras.info",
        "cameras.start", "cameras.update", "cameras.stop", "cameras.state", "cameras.talk",
        "cameras.signal", "cameras.pinAsk", "cameras.pin", "cameras.pinResult",
        "cameras.forget",
    )
}
