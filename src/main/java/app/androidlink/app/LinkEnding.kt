package app.androidlink.app

import app.db.Fingerprint
import app.links.LinkReason

/** Ends the links with the Macs ([disconnect]) for [reason], which is set before they go. */
class LinkEnding(private val container: AppContainer) {
    var reason: LinkReason? = null

    fun disconnect(mac: String) = container.disconnect(Fingerprint(mac))
}
