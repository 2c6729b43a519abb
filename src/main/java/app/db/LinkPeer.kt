/*
 * Describes a peer by identity, name, kind, features and fingerprint, with optional model, device
 * and install fields; the getters below re-expose those fields under other names.
 */
package app.db

import kotlinx.serialization.Serializable

@Serializable
data class LinkPeer(
    val identity: String,
    val name: String,
    val kind: String,
    val features: List<String>,
    val fingerprint: String,
    val model: String? = null,
    val device: String? = null,
    val install: String? = null,
) {
    /**
     * True only when kind is exactly "mac"; the comparison is case-sensitive.
     */
    fun isMac(): Boolean = kind == "mac"

    val id: String get() = fingerprint
    val label: String get() = name
    /** The peer's X25519 public key, base64 (the identity its handshake showed). */
    val key: String get() = identity
    val platform: String get() = kind
    val devices: List<String> get() = features
    val capabilities: List<String> get() = features
}
