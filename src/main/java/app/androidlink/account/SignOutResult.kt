package app.androidlink.account

/**
 * The outcome of signing out and deleting the account: [Done] with its receipt.
 */
sealed interface SignOutResult
