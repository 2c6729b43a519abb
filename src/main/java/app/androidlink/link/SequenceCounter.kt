package app.androidlink.link

/**
 * The last sequence number sent on one signal channel; each new signal takes a larger one.
 */
class SequenceCounter {
    @Volatile
    var value: Long = 0L
}
