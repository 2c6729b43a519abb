/*
 * State message listing blocked features, empty by default. The companion holds the list
 * serializer lazily, builds it on first use and shares it with AccessStateSerializer.
 */
package access.message

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
public data class AccessState2(
  public val blocked: List<Feature> = emptyList(),
) : AccessMessage {
  public override fun toString(): String = "State(blocked=$blocked)"

  public companion object {
    public val childSerializers: Array<Lazy<KSerializer<*>>> =
        arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<Feature>>() })
  }
}
