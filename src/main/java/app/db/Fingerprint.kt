package app.db

import kotlinx.serialization.Serializable

/** A fingerprint, kept as its [hex] text. */
@Serializable(with = FingerprintSerializer::class)
class Fingerprint(val hex: String) {
    /**
     * Compares the exact text, so "AB" and "ab" are different fingerprints.
     */
    override fun equals(other: Any?) = other is Fingerprint && hex == other.hex
    override fun hashCode() = hex.hashCode()
    override fun toString(): String = hex

    companion object {
        /** The fingerprint of a key whose SHA-256 is [hash]: hex of its first 8 bytes. */
        fun fromPublicKey(hash: ByteArray): Fingerprint =
            Fingerprint(hash.copyOf(8).joinToString("") { "%02x".format(it.toInt() and 0xff) })
    }
}
