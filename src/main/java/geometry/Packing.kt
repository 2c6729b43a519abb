package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.packFloats

/** Packs a position's two coordinates into one Long (x in the high half, y in the low), as Compose's Offset keeps them. */
object Packing {
    fun pack(position: Offset): Long = packFloats(position.x, position.y)
}
