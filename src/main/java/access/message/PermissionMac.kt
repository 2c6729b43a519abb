/*
 * Message carrying a list of permissions, empty by default, and shaped like PermissionDevice.
 * Permission is serialized contextually, so its serializer must be registered in the format's
 * module. toString prints Mac(permissions=…).
 */
package access.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class PermissionMac(
  public val permissions: List<@Contextual() Permission> = emptyList(),
) : MacMessage {
  public override fun toString(): String = "Mac(permissions=$permissions)"

  public companion object {
    public val childSerializers: Array<Lazy<KSerializer<*>>> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Permission::class)) })
  }
}
