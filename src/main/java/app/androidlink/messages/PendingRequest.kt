package app.androidlink.messages

import app.db.Fingerprint

/**
 * A do-not-disturb change asked for (by a peer, or for this phone only) that the system has not
 * shown yet; it is applied with its [peer], [onlyMode] and [until] once the phone's state turns to [on].
 */
internal class PendingRequest(
    @JvmField val on: Boolean,
    @JvmField val peer: Fingerprint?,
    @JvmField val onlyMode: Boolean,
    @JvmField val until: Long?,
    /** OS epoch ms when the request was made. */
    @JvmField val createdAt: Long,
) {
    /** Made now, by [clock]. */
    constructor(on: Boolean, peer: Fingerprint?, onlyMode: Boolean, until: Long?, clock: () -> Long) :
        this(on, peer, onlyMode, until, clock())

    val enabled: Boolean get() = on
    val poll: Boolean get() = on
    val key: Fingerprint? get() = peer
    val value: Boolean get() = onlyMode
    val time: Long? get() = until
}
