package screencast

import app.db.Fingerprint
import app.volume.Step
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

    /**
     * Two changes to one Mac's sound waiting to be sent as one: steps add up (two steps of 1 go as
     * one of 2); any other change replaces the one before.
     */
    fun merge(older: Any?, newer: Any?): Any? =
        if (older is Step && newer is Step) Step(older.steps + newer.steps) else newer

    fun interface Policy {
        fun isTrusted(mac: Fingerprint): Boolean
    }
}
