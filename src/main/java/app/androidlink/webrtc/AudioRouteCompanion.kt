package app.androidlink.webrtc

/**
 * Thrown by [KeystoreIdentityStore] when the stored identity can never be opened again (a damaged
 * or cut-short blob, a missing Keystore key, a key of the wrong length).
 */
class AudioRouteCompanion(message: String) : Exception(message)
