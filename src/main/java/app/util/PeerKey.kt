package app.util

import app.db.Fingerprint
import crypto.Crypto
import signal.signalChannel

/** The signal inbox this device ([self], hex) shares with [peer] (hex): the same name on both sides. */
fun peerKey(crypto: Crypto, self: String, peer: String): String =
    signalChannel(crypto, Fingerprint(self), Fingerprint(peer))
