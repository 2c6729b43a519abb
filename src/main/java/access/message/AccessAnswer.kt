/*
 * Numbered reply for one feature, implementing AccessMessage; toString prints the short form
 * Answer(id=…, feature=…, answer=…).
 */
package access.message

import kotlinx.serialization.Serializable

@Serializable
public data class AccessAnswer(
  public val id: Int,
  public val feature: String,
  public val answer: String,
) : AccessMessage {
  public override fun toString(): String = "Answer(id=$id, feature=$feature, answer=$answer)"

  public companion object 
}
