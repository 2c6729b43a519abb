/*
 * Numbered request naming one feature; toString prints the short form Ask(id=…, feature=…).
 */
package access.message

import kotlinx.serialization.Serializable

@Serializable
public data class AccessAsk(
  public val id: Int,
  public val feature: String,
) : AccessMessage {
  public override fun toString(): String = "Ask(id=$id, feature=$feature)"

  public companion object 
}
