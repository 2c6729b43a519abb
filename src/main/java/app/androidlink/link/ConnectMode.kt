package app.androidlink.link

/** Why a Mac is dialled, as ActionAdapter kind 10 names it. */
typealias ConnectMode = ConnectReason
