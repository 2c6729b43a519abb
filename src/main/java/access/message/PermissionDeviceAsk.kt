/*
 * Request message naming one permission as a plain string; toString prints
 * DeviceAsk(permission=…).
 */
package access.message

import kotlinx.serialization.Serializable

@Serializable
public data class PermissionDeviceAsk(
  public val permission: String,
) : MacMessage {
  public override fun toString(): String = "DeviceAsk(permission=$permission)"

  public companion object 
}
