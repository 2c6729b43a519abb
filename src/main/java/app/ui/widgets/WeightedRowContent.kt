/*
 * Builds a width-dependent grid of composable cells, and a drag callback that edits a crop
 * rectangle held in shared MutableState. Each drag reads the stored rectangle, moves only the
 * edges flagged on the handle, clamps them, then writes the result back.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.events.minCropHeight
import app.events.minCropWidth
import app.androidlink.mac.CropHandle
import app.androidlink.mac.CropRect

// Grid of equally weighted cells, filled row by row; the column count follows the available width
fun weightedRowContent(
    itemWidth: Dp,
    spacing: Dp,
    items: List<@Composable (Modifier) -> Unit>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val columns = ((maxWidth + spacing) / (itemWidth + spacing)).toInt()
        .coerceAtLeast(1)
        .coerceAtMost(items.size.coerceAtLeast(1))

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacing)) {
        // Columns are the number of cells that fit with spacing: 360 dp wide, 100 dp cells, 8 dp
        // gaps gives 368 / 108 = 3. Seven items give rows of 3, 3 and 1.
        items.chunked(columns).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                // The last row's cells also get weight 1f, so fewer cells stretch wider.
                row.forEach { item ->
                    item(Modifier.weight(1f))
                }
            }
        }
    }
}

// Drag callback for the crop frame: moves the dragged edges and keeps the frame inside the image
fun cropHandleDrag(
    width: Float,
    height: Float,
    cropState: MutableState<CropRect>,
): (CropHandle, Float, Float) -> Unit = { handle, dx, dy ->
    // The frame may cover at most this part of the image height
    val maxHeight = 0.6f * height
    val rect = cropState.value.scaledTo(width, height)
    var left = rect.x
    var right = rect.width + left
    var top = rect.y
    var bottom = rect.height + top

    if (handle.left) {
        // Left stays at least minCropWidth short of right and never below 0.
        left = (left + dx).coerceIn((right - width).coerceAtLeast(0f), right - minCropWidth(width))
    }
    if (handle.right) {
        right = (right + dx).coerceIn(minCropWidth(width) + left, (left + width).coerceAtMost(width))
    }
    if (handle.top) {
        // Top may not rise more than maxHeight above bottom: with height 1000 and bottom 800, top
        // stops at 200.
        top = (top + dy).coerceIn((bottom - maxHeight).coerceAtLeast(0f), bottom - minCropHeight(height))
    }
    if (handle.bottom) {
        // Bottom stays at most maxHeight below top and never past the image height.
        bottom = (bottom + dy).coerceIn(minCropHeight(height) + top, (top + maxHeight).coerceAtMost(height))
    }

    val newHeight = bottom - top
    val frameWidth = (right - left).coerceIn(minCropWidth(width), width)
    val frameHeight = newHeight.coerceIn(minCropHeight(height), maxHeight)
    cropState.value = CropRect(
        left.coerceIn(0f, (width - frameWidth).coerceAtLeast(0f)),
        top.coerceIn(0f, (height - frameHeight).coerceAtLeast(0f)),
        frameWidth,
        frameHeight,
    )
}
