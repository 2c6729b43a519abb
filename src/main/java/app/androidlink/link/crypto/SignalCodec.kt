package app.androidlink.link.crypto

import crypto.Crypto

/** The crypto the signal inboxes seal with (SignalCipher per peer is built on it). */
class SignalCodec(val crypto: Crypto)
