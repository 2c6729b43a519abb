package app.db

import kotlinx.serialization.Serializable

/** A peer's greeting; [toBytes] gives its JSON encoding. */
@Serializable
data class LinkHello(
    val t: String = "hello",
    val v: Int = 1,
    val role: PeerKind,
    val name: String? = null,
    val kind: String? = null,
    val android: Int? = null,
    val features: List<String>? = null,
    val model: String? = null,
    val device: String? = null,
    val install: String? = null,
) {
    /**
     * Uses the shared Serialization.json settings, so whether defaulted fields such as `t` and `v`
     * are written depends on that configuration.
     */
    fun toBytes(): ByteArray =
        Serialization.json.encodeToString(serializer(), this).encodeToByteArray()
}
