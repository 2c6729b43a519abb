package cells

import androidx.compose.foundation.lazy.grid.GridCells

/** The TV remote's key grid: three keys to a line. */
class RemoteGridCells : GridCells by GridCells.Fixed(3)
