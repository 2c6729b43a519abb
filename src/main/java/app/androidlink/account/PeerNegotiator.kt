package app.androidlink.account

/**
 * The outcome of signing in to the account: [SignedIn] or [Failed].
 */
sealed interface PeerNegotiator
