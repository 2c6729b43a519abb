package app.volume

import kotlinx.serialization.KSerializer

/** Serializer of one stream's [Volume] in a [PhoneState]. */
object VolumeSerializer : KSerializer<Volume> by Volume.serializer()
