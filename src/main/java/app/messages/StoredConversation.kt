/*
 * Describes one saved conversation: its app, title, optional avatar and group flag.
 */
package app.messages

data class StoredConversation(
  val id: String,
  val app: String,
  val appName: String,
  val title: String,
  val group: Boolean,
  val avatar: String?,
)
