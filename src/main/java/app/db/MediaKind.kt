package app.db

/** How far a link reaches: the same network, across the internet, or through the TURN relay. */
enum class MediaKind {
    Local,
    Remote,
    Relay,
}
