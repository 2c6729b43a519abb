package app.androidlink.link

/**
 * Noise handshake tokens: E and S send the ephemeral and static public keys, EE, ES and SE mix in
 * the Diffie-Hellman result of the named key pair (initiator's key first).
 */
enum class Mode {
    E,
    EE,
    S,
    ES,
    SE,
}
