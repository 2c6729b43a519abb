package app.db

/**
 * The WebRTC data channels of a link, each negotiated up front under a fixed [id] (both sides must
 * agree): Reliable is ordered and carries the framed link traffic; Video is unordered and gives up
 * retransmitting after 150 ms.
 */
enum class ChannelKind(val id: Int, val label: String) {
    Reliable(0, "reliable"),
    Video(1, "video"),
}
