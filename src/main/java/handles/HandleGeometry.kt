package handles

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** Where a selection handle sits: [position] in the text's own layout, resolved to the root of its window (DispatchLambda kind 23). */
class HandleGeometry(val position: Offset) {
    fun resolve(layout: LayoutCoordinates): Offset = layout.localToRoot(position)
}
