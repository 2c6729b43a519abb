/*
 * A device status that carries a fingerprint and a name.
 */
package app.disclosure

data class NamedMac(
    val fingerprint: String,
    val name: String,
) : DeviceStatus {
    /**
     * It prints as Mac(...), the same prefix MacPermission uses.
     */
    override fun toString(): String = "Mac(fingerprint=$fingerprint, name=$name)"
}
