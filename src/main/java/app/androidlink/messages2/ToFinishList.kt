package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * The texts still to finish (PendingMessage, "ToFinish"), as msg.tofinish carries them.
 */
@Serializable
data class ToFinishList(val items: List<PendingMessage>) : Message
