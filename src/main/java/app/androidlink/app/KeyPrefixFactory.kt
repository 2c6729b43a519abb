/*
 * Produces a fingerprint for the device identity on each call, derived from the keystore
 * identity's public key and hashed by the supplied crypto service.
 */
package app.androidlink.app

import app.db.Fingerprint
import app.androidlink.webrtc.KeystoreIdentityStore
import crypto.Crypto as ServiceHolder
import app.platform.ShareCallbacks

class KeyPrefixFactory(
    session: AppViewModel,
    private val hasher: ServiceHolder,
    private val source: KeystoreIdentityStore,
    private val mode: Int,
) : () -> Fingerprint? {

    override fun invoke(): Fingerprint? {
        // Hex of the first 8 bytes of the public key hash; null if anything fails.
        val fp: Fingerprint? = runCatching {
            // Any exception from the keystore read onward is caught by runCatching and turns into
            // a null result instead of propagating.
            val pub = source.getIdentity().publicKey
            val hash32 = hasher.sha256(pub)
            val prefix8 = hash32.copyOf(8)
            val hex = ShareCallbacks.toHex(prefix8)
            Fingerprint(hex)
        }.getOrNull()
        val s: String? = fp?.hex
        return s?.let { Fingerprint(it) }
    }
}
