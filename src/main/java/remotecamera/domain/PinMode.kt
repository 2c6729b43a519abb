package remotecamera.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who may watch this phone: nobody, or a viewer who knows the PIN. */
@Serializable
enum class PinMode {
    @SerialName("nobody") Nobody,
    @SerialName("pin") Pin,
}
