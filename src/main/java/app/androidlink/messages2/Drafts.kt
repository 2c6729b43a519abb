package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * Carries every draft Reply as one Message; an empty list is allowed.
 */
@Serializable
data class Drafts(val drafts: List<Reply>) : Message
