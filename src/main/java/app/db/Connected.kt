/*
 * A ConnectionState carrying the LinkPeer it is connected to.
 */
package app.db

data class Connected(val mac: LinkPeer) : ConnectionState
