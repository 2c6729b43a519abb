package sa

/** How a link is doing: smooth, or struggling past the round-trip or dropped-frame threshold. */
enum class QualityLevel {
    Smooth,
    Struggling,
}
