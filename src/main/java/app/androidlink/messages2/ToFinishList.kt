package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * Items are Message values, so one ToFinishList may nest another.
 */
@Serializable
data class ToFinishList(val items: List<Message>) : Message
