package app.support

import app.db.KeyPair

/** The wall clock in milliseconds, as the signal inboxes stamp and check their entries. */
object CurrentTime {
    operator fun invoke(): Long = System.currentTimeMillis()
}

/** Hands out this device's X25519 identity (the Keystore-wrapped key). */
fun interface ServiceHolder {
    operator fun invoke(): KeyPair
}
