package image

import kotlinx.serialization.Serializable

/** A clipboard control message: [Whole] (`clip`), or [Begin] (`clip.begin`) and its [Part]s (`clip.part`). */
@Serializable
sealed interface ClipMessage
