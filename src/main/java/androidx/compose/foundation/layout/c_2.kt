package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Foundation's BoxWithConstraintsScopeImpl under the name first-commit files give it (ALIASES.md):
 * a box's content at [constraints], whose Dp sizes Java reads as plain floats (BoxWithConstraintsScope's
 * Dp getters have names the value class mangles): [c] is maxWidth and [b] maxHeight, in dp.
 */
class c_2(private val density: Density, private val constraints: Constraints) {
    fun c(): Float = if (constraints.hasBoundedWidth) with(density) { constraints.maxWidth.toDp().value } else Dp.Infinity.value

    fun b(): Float = if (constraints.hasBoundedHeight) with(density) { constraints.maxHeight.toDp().value } else Dp.Infinity.value
}
