package app.display2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the Mac's screen is turned on the phone (viewer setting `orientation`): free, or locked to
 * one of the four turns. [key] is the stored and wire name.
 */
@Serializable
@SerialName("app.androidlink.display.domain.DisplayOrientation")
enum class LazySerializers(val key: String) {
    @SerialName("auto") Auto("auto"),
    @SerialName("landscape") Landscape("landscape"),
    @SerialName("portrait") Portrait("portrait"),
    @SerialName("landscape-upside-down") LandscapeUpsideDown("landscape-upside-down"),
    @SerialName("portrait-upside-down") PortraitUpsideDown("portrait-upside-down");

    companion object {
        /** The orientation stored under [key], or null for an unknown name. */
        fun byWireOrNull(key: String?): LazySerializers? = entries.firstOrNull { it.key == key }
    }
}
