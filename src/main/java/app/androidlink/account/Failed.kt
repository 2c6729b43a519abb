package app.androidlink.account

/**
 * A PeerNegotiator holding only a free-text reason for the failure.
 */
data class Failed(val reason: String) : PeerNegotiator
