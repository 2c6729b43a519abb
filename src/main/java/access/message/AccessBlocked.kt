/*
 * Message wrapping a Block; toString prints it as Blocked(block=…).
 */
package access.message

public data class AccessBlocked(
  public val block: Block,
) : AccessMessage {
  public override fun toString(): String = "Blocked(block=$block)"
}
