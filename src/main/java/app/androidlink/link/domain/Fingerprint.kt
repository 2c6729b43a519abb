package app.androidlink.link.domain

/** A peer's fingerprint as the link tables key it: the hex of SHA-256 of its static key, first 8 bytes. */
typealias Fingerprint = String
