package access.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feature a Mac can ask access to. [wire] is the name sent in access messages (AccessAsk.feature,
 * Block.feature, AccessState2.blocked); the serial names match it.
 */
@Serializable
enum class Feature(val wire: String) {
    @SerialName("mirror") Mirror("mirror"),
    @SerialName("extend") Extend("extend"),
    @SerialName("camera") Camera("camera"),
    @SerialName("files") Files("files"),
    @SerialName("clipboard") Clipboard("clipboard"),
    @SerialName("notifications") Notifications("notifications"),
    @SerialName("calls") Calls("calls"),
    @SerialName("texts") Texts("texts"),
    @SerialName("input") Input("input"),
    @SerialName("sound") Sound("sound"),
    @SerialName("find") Find("find"),
    ;

    /** The wire name, as AccessMessageCodec reads it. */
    val wireName: String get() = wire
}
