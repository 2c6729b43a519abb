package app.volume

import kotlinx.serialization.KSerializer

/** Serializer of [SoundSetState] (`sound.set`), the command that changes the Mac's sound. */
internal object CommandSerializer : KSerializer<SoundSetState> by SoundSetState.serializer()
