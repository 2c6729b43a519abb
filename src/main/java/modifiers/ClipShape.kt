/*
 * Clips a modifier's content to a shape through Compose's clip.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

fun Modifier.clipShape(shape: Shape): Modifier = clip(shape)
