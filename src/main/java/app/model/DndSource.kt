package app.model

/** What set the do-not-disturb state being shared. [code] is the `source` name on the wire (`dnd.state`). */
enum class DndSource(val code: String) {
    /** The phone itself (the user, the tile, another app). */
    Own("own"),

    /** A linked peer's request. */
    Link("link"),

    /** A request for this side only, not to be followed by the other side. */
    Only("only"),
}
