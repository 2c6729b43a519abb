package calls

import kotlinx.serialization.Serializable

/** Where call audio plays: the earpiece, the speaker, a Bluetooth or a wired headset. */
@Serializable
enum class AudioRouteKind {
    Phone,
    Speaker,
    Bluetooth,
    Wired,
}
