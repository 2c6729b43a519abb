package layout

/** A placed layout node's coordinates: Compose's LayoutCoordinates. */
typealias LayoutNodeRef = androidx.compose.ui.layout.LayoutCoordinates
