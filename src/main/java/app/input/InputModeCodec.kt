/*
 * Converts CommandMessage to and from ControlMessage under the single key "input.mode", using the
 * shared JSON configuration.
 */
package app.input

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object InputModeCodec : ChannelPort<CommandMessage> {
  override val keys = listOf("input.mode")
  override fun encode(message: CommandMessage): ControlMessage = ControlMessage("input.mode",
      Serialization.json.encodeToJsonElement(CommandMessage.serializer(), message).jsonObject)
  /**
   * Any other type, and any body that fails to decode, gives null instead of throwing.
   */
  override fun decode(message: ControlMessage): CommandMessage? = if (message.type == "input.mode") runCatching { Serialization.json.decodeFromJsonElement(CommandMessage.serializer(), message.body) }.getOrNull() else null
}
