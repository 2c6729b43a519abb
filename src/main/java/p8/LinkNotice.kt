package p8

import app.db.ConnectionState2
import app.db.LinkPeer

/**
 * Equality compares summary, actsOn and choose, so two notices differing only in choose are
 * unequal.
 */
data class LinkNotice(
    val summary: ConnectionState2,
    /** The device the notice is about; null when there is none. */
    val actsOn: LinkPeer?,
    val choose: Boolean,
)
