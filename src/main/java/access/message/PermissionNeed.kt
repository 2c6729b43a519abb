/*
 * Pairs a Permission with a list of feature names; toString prints Need(permission=…, features=…).
 */
package access.message

public data class PermissionNeed(
  public val permission: Permission,
  public val features: List<String>,
) {
  public override fun toString(): String = "Need(permission=$permission, features=$features)"
}
