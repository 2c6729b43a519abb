package app.androidlink.account

/**
 * A PeerNegotiator outcome carrying the account that was signed in.
 */
data class SignedIn(val account: Account) : PeerNegotiator
