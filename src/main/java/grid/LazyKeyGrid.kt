package grid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A vertical lazy grid; a null state, fling or scroll flag takes the grid's own default. */
@Composable
fun LazyKeyGrid(
    columns: GridCells,
    modifier: Modifier,
    state: LazyGridState?,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior?,
    reverseLayout: Boolean,
    userScrollEnabled: Boolean?,
    content: LazyGridScope.() -> Unit,
) = LazyVerticalGrid(
    columns,
    modifier,
    state ?: rememberLazyGridState(),
    contentPadding,
    reverseLayout,
    verticalArrangement,
    horizontalArrangement,
    flingBehavior ?: ScrollableDefaults.flingBehavior(),
    userScrollEnabled ?: true,
    content = content,
)
