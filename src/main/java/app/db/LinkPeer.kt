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
     * Only the exact lowercase kind "mac" counts, because the comparison is case-sensitive.
     */
    val isMac: Boolean get() = kind == "mac"
}
