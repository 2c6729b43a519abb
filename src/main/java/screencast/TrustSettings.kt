package screencast

import app.db.Fingerprint
import app.linksettings.LinkSettings
import kotlinx.coroutines.flow.StateFlow

/**
 * The Mac-sound sync's settings ([CaptureCallback] kind 0 reads them for each change it sends):
 * [policy] trusts a Mac with the phone's changes to its sound, shown on the Mac as its sound
 * bubble, unless the user turned that Mac's bubble off (link settings `bubbleOff`); a Mac it does
 * not trust gets them as `quiet`.
 */
class TrustSettings(private val settings: StateFlow<LinkSettings>) {
    val policy: Policy = Policy { mac -> mac.hex !in settings.value.bubbleOff }

    fun interface Policy {
        fun isTrusted(mac: Fingerprint): Boolean
    }
}
