package app.androidlink.messages

import app.db.Fingerprint

/**
 * A do-not-disturb change asked for (by a peer, or for this phone only) that the system has not
 * shown yet; it is applied with its [key] (the peer), [value] (only mode) and [time] (end time) once
 * the phone's state turns to [enabled] (actions2/ScreenStateUpdate kind 1 reads these fields).
 */
internal class PendingRequest(
    @JvmField val enabled: Boolean,
    @JvmField val key: Fingerprint?,
    @JvmField val value: Boolean,
    @JvmField val time: Long?,
    /** OS epoch ms when the request was made. */
    @JvmField val createdAt: Long,
) {
    /** Made now, by [clock]. */
    constructor(on: Boolean, peer: Fingerprint?, onlyMode: Boolean, until: Long?, clock: () -> Long) :
        this(on, peer, onlyMode, until, clock())

    val on: Boolean get() = enabled
    val poll: Boolean get() = enabled
}
