/*
 * Message carrying a list of permissions, empty by default. Each Permission is serialized
 * contextually, so the format's serializers module must supply its serializer. The companion
 * builds the list serializer lazily, once.
 */
package access.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class PermissionDevice(
  public val permissions: List<@Contextual() Permission> = emptyList(),
) : MacMessage {
  public override fun toString(): String = "Device(permissions=$permissions)"

  public companion object {
    public val childSerializers: Array<Lazy<KSerializer<*>>> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Permission::class)) })
  }
}
