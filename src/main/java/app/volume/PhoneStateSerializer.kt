package app.volume

import kotlinx.serialization.KSerializer

/** Serializer of [PhoneState] (`phone.sound.state`). */
object PhoneStateSerializer : KSerializer<PhoneState> by PhoneState.serializer()
