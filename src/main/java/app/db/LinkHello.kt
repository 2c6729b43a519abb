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
    /** The form the session builds its own hello in: sdk, OS and app versions by name. */
    constructor(
        role: PeerKind, name: String?, kind: String?, sdkVersion: Int?, features: List<String>?,
        osVersion: String?, appVersion: String?,
    ) : this(role = role, name = name, kind = kind, android = sdkVersion, features = features, device = osVersion, install = appVersion)

    val type: String get() = t
    val version: Int get() = v
    /** The OS version, sent as `device`. */
    val osVersion: String? get() = device
    /** The app version, sent as `install`. */
    val appVersion: String? get() = install

    fun encode(): ByteArray = toBytes()

    /**
     * Uses the shared Serialization.json settings, so whether defaulted fields such as `t` and `v`
     * are written depends on that configuration.
     */
    fun toBytes(): ByteArray =
        Serialization.json.encodeToString(serializer(), this).encodeToByteArray()
}
