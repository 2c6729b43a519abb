package app.androidlink.link

/** Why a Mac is being dialled: an automatic reconnect, the user's tap, or a call from the Mac. */
enum class ConnectReason(val userInitiated: Boolean) {
    Auto(false),
    User(true),
    Called(true),
}
