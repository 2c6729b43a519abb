package app.androidlink.phonehome

/** A Mac row's status is told the same way as the header's link state. */
typealias ConnectionStatus = ConnectState
