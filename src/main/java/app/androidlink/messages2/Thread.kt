/*
 * Serializable page of one thread's messages, with paging flag, cursor and avatars.
 */
package app.androidlink.messages2

import kotlinx.serialization.Serializable

@Serializable
data class Thread(
	val id: String,
	val messages: List<ChatMessage>,
	val more: Boolean = false,
	val before: Long? = null,
	val avatars: Map<String, String> = emptyMap(),
) : Paged
