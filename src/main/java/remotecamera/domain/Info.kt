package remotecamera.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * What the host reports about itself to a peer.
 *
 * @param access The peer's access to the host's cameras.
 * @param cameras The cameras the host reported.
 * @param microphone Whether the host exposes a microphone.
 * @param cameraBlocked Non-null when the camera is blocked for the peer,
 *   holding the reason.
 * @param micBlocked Non-null when the host microphone is blocked, holding the
 *   reason.
 * @param busy Whether the host already has a viewer watching.
 * @param talk Whether the viewer may talk back.
 * @param cameraMode Whether this end is in camera mode.
 * @param pinKnown Whether the peer already holds a PIN.
 */
@Serializable(with = InfoSerializer::class)
data class Info(
    val access: String,
    val cameras: List<CameraSource> = emptyList(),
    val microphone: Boolean = false,
    val cameraBlocked: String? = null,
    val micBlocked: String? = null,
    val busy: Boolean = false,
    val talk: Boolean = false,
    val cameraMode: Boolean = false,
    val pinKnown: Boolean = false
) : RemoteCameraMessage {
    companion object {
        /** The element serializers [InfoSerializer] builds on first use: slot 1, the cameras. */
        internal val lazySerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy { String.serializer() }, lazy { ListSerializer(CameraSource.serializer()) })
    }

    /**
     * Compares all nine properties. A new property must be added here, to hashCode and to
     * toString, or two messages that differ only in it would compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Info) return false
        if (this.access != other.access) return false
        if (this.cameras != other.cameras) return false
        if (this.microphone != other.microphone) return false
        if (this.cameraBlocked != other.cameraBlocked) return false
        if (this.micBlocked != other.micBlocked) return false
        if (this.busy != other.busy) return false
        if (this.talk != other.talk) return false
        if (this.cameraMode != other.cameraMode) return false
        if (this.pinKnown != other.pinKnown) return false
        return true
    }

    /**
     * Folds the properties with the factor 31 in the same order as equals. A null cameraBlocked or
     * micBlocked contributes 0.
     */
    override fun hashCode(): Int {
        var result = this.access.hashCode()
        result = 31 * result + this.cameras.hashCode()
        result = 31 * result + this.microphone.hashCode()
        result = 31 * result + (this.cameraBlocked?.hashCode() ?: 0)
        result = 31 * result + (this.micBlocked?.hashCode() ?: 0)
        result = 31 * result + this.busy.hashCode()
        result = 31 * result + this.talk.hashCode()
        result = 31 * result + this.cameraMode.hashCode()
        result = 31 * result + this.pinKnown.hashCode()
        return result
    }

    override fun toString(): String {
        // An absent blocked reason prints as "null".
        return "Info(" +
            "access=${this.access}, " +
            "cameras=${this.cameras}, " +
            "microphone=${this.microphone}, " +
            "cameraBlocked=${this.cameraBlocked}, " +
            "micBlocked=${this.micBlocked}, " +
            "busy=${this.busy}, " +
            "talk=${this.talk}, " +
            "cameraMode=${this.cameraMode}, " +
            "pinKnown=${this.pinKnown}" +
        ")"
    }
}
