package sa

/** How a link is doing for the stats: smooth, or struggling (slow round trip or dropped frames). */
enum class QualityLevel { Smooth, Struggling }
