/*
 * Serializable record of a string salt, an integer iteration count and a string hash, with value
 * equality over all three fields.
 */
package app.androidlink.mac

import kotlinx.serialization.Serializable

@Serializable
class PinHash(val salt: String, val iterations: Int, val hash: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinHash) return false
        if (salt != other.salt) return false
        if (iterations != other.iterations) return false
        if (hash != other.hash) return false
        return true
    }

    /**
     * Folds the three field hashes together with multiplier 31, in the same field order that
     * equals uses.
     */
    override fun hashCode(): Int {
        var result = salt.hashCode()
        result = 31 * result + iterations.hashCode()
        result = 31 * result + hash.hashCode()
        return result
    }

    override fun toString(): String = "PinHash(salt=$salt, iterations=$iterations, hash=$hash)"
}
