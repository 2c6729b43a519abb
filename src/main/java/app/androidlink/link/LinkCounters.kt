package app.androidlink.link

/** The traffic one channel has carried with one peer: messages and bytes, each way. */
data class LinkCounters(val sentMessages: Long, val receivedMessages: Long, val sentBytes: Long, val receivedBytes: Long) {
    companion object {
        /** A channel and peer that have exchanged nothing. */
        @JvmField
        val EMPTY = LinkCounters(0, 0, 0, 0)
    }
}
