package app.androidlink.account

/** One connected account together with the refresh token that belongs to it. */
data class SavedAccount(val account: Account, val refreshToken: String)
