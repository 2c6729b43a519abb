package app.volume

import kotlinx.serialization.KSerializer

/** Serializer of [PhoneSet] (`phone.sound.set`). */
object PhoneSetSerializer : KSerializer<PhoneSet> by PhoneSet.serializer()
