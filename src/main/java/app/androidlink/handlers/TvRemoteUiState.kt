/*
 * Holds everything the TV-remote surface renders. Getters expose phase, power and blocked under
 * the names that other components read.
 */
package app.androidlink.handlers

import app.db.ConnectionLabel
import app.messaging.model.UnsupportedReason as MessagingBlock
import app.androidlink.handlers.WakeState as TvPowerStatus

/** Everything the TV-remote surface renders. */
data class TvRemoteUiState(
    val name: String,
    val connection: ConnectionLabel?,
    val phase: ConnectionState,
    val blocked: MessagingBlock?,
    val apps: ArrayList<TvRemoteApp>,
    val editing: Boolean,
    val power: TvPowerStatus,
) {
    /**
     * True only for the Connected phase, so every other phase counts as not connected.
     */
    val isConnected: Boolean
        get() = phase == ConnectionState.Connected

    /** The names the remote's components read. */
    val connectionState: ConnectionState get() = phase
    val wakeState: TvPowerStatus get() = power
    val unsupportedReason: MessagingBlock? get() = blocked
}
