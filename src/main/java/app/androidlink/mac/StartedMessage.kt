package app.androidlink.mac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `remote.started`: the Mac streams display [displayId] at [width] x [height]; [audio] is set
 * when sound comes along.
 */
@Serializable
@SerialName("app.androidlink.remote.domain.RemoteMessage.Started")
data class StartedMessage(
    val displayId: Int,
    val width: Int,
    val height: Int,
    @Serializable(with = AudioFormatSerializer::class)
    val audio: AudioFormat? = null,
) : RemoteMessage

/** Serializer of [StartedMessage], the one its companion holder returns. */
object StartedMessageSerializer : KSerializer<StartedMessage> by StartedMessage.serializer()

/** Serializer of [Stopped], the one its companion holder returns. */
object StoppedSerializer : KSerializer<Stopped> by Stopped.serializer()

/** Serializer of [DisplayList], the one its companion holder returns. */
object DisplayListSerializer : KSerializer<DisplayList> by DisplayList.serializer()
