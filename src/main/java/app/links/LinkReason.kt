package app.links

/** Why a link is made or ended: by the user, or by the app on its own. */
typealias LinkReason = app.androidlink.link.ConnectReason
