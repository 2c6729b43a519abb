/*
 * Pairs a mac LinkPeer with its connection state and flags.
 */
package app.db

data class MacLink(
    val mac: LinkPeer,
    val state: ConnectionState,
    val auto: Boolean,
    val connectFailed: Boolean,
)
