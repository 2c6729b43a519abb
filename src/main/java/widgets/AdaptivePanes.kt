package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The scroll behaviour of a collapsing top bar (Material's). */
@OptIn(ExperimentalMaterial3Api::class)
typealias TopBarScrollBehavior = TopAppBarScrollBehavior

/** The width from which the panes stand side by side. */
private val SideBySideWidth = 600.dp

/** Whether the window is wide enough for [AdaptivePanes] to stand its panes side by side. */
@Composable
fun panesSideBySide(): Boolean = LocalConfiguration.current.screenWidthDp.dp >= SideBySideWidth

/**
 * A list pane and its detail panes: side by side (the first pane at a fixed width, the others
 * sharing the rest) on a window at least 600 dp wide, else stacked, the first pane at its own
 * height and the others sharing what is left.
 */
@Composable
fun AdaptivePanes(panes: List<@Composable () -> Unit>, modifier: Modifier = Modifier, spacing: Dp) {
    Box(modifier) {
        if (panesSideBySide()) {
            Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                panes.forEachIndexed { index, pane ->
                    Box(if (index == 0) Modifier.width(280.dp) else Modifier.weight(1f)) { pane() }
                }
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
                panes.forEachIndexed { index, pane ->
                    Box(if (index == 0) Modifier else Modifier.weight(1f, fill = false)) { pane() }
                }
            }
        }
    }
}
