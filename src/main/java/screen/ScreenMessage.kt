package screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The phone-screen mirror's control messages ("screen.*", ScreenMessageCodec). */
sealed interface ScreenMessage

/** The Mac asks to see the phone's screen: the longer side at most [maxSide], encoded at [bitrate] b/s. */
@Serializable
@SerialName("app.androidlink.screen.domain.ScreenMessage.Offer")
data class OfferMessage(val maxSide: Int = 1280, val bitrate: Int = 6_000_000) : ScreenMessage

/** The phone's answer once it captures: the size of the frames that follow on the screen channel. */
@Serializable
@SerialName("app.androidlink.screen.domain.ScreenMessage.Candidate")
data class CandidateMessage(val width: Int, val height: Int) : ScreenMessage

/** The mirror ended (either side). */
data object ScreenStop : ScreenMessage
