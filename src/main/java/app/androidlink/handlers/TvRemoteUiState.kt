package app.androidlink.handlers

import app.db.ConnectionLabel
import control.MessagingBlock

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
     * True only for the Connected phase; every other phase reads as not connected.
     */
    val isConnected: Boolean
        get() = phase == ConnectionState.Connected
}
