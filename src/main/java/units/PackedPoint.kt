package units

/** A position packed into one Long: Compose's Offset. */
typealias PackedPoint = androidx.compose.ui.geometry.Offset
