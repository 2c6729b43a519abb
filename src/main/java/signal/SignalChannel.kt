package signal

import app.db.Fingerprint
import crypto.Crypto

/**
 * The signalling inbox two devices share in the account (`signals/{channel}`): the first 8 bytes
 * of SHA-256 over both fingerprints in sorted order, as hex, so either side names the same one.
 */
fun signalChannel(crypto: Crypto, a: Fingerprint, b: Fingerprint): String =
    crypto.sha256(listOf(a.hex, b.hex).sorted().joinToString(":").toByteArray()).copyOf(8)
        .joinToString("") { "%02x".format(it) }
