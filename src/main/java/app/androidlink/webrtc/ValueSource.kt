package app.androidlink.webrtc

/** A value read on demand (ActionAdapter's kinds above 28). */
fun interface ValueSource {
    fun read(): Any?
}
