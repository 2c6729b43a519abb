package access.message

import kotlinx.serialization.Serializable

@Serializable
public data class AccessCancel(
  public val id: Int,
) : AccessMessage {
  /**
   * Prints the short name Cancel, the last segment of the serial name.
   */
  public override fun toString(): String = "Cancel(id=$id)"
}
