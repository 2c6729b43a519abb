/*
 * A fingerprint callback that ignores its argument and does nothing.
 */
package app.androidlink.link

import app.db.Fingerprint

internal object NoOpPeerCallback : (Fingerprint) -> Unit {
    override fun invoke(it: Fingerprint) {
    }
}
