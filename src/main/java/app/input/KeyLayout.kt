/*
 * Lays out a row of NavButton keys as a strip centred horizontally, 16 dp above the bottom edge.
 * Keys are spaced by ordinal. Example at density 2 with three keys: gap 8, padding 12, key 64, so
 * the width is 2 * 8 + 3 * 64 + 2 * 12 = 232.
 */
package app.input

import kotlin.math.abs

// Layout of the navigation key strip, centred horizontally near the bottom of the screen.
class KeyLayout(density: Float, screenWidth: Int, screenHeight: Int) {
  val keyGap = 4f * density
  val padding = 6f * density
  val keySize = 44f * density - 2 * padding
  val bounds: Box = run {
    val width = (NavButton.entries.size - 1) * keyGap + (NavButton.entries.size * keySize + 2 * padding)
    val left = (screenWidth - width) / 2f
    val bottom = screenHeight - 16f * density
    val top = bottom - 44f * density
    Box(left, top, left + width, bottom)
  }

  fun keyBounds(of: NavButton): Box {
    val left = bounds.left + padding + of.ordinal * (keySize + keyGap)
    val top = bounds.top + padding
    return Box(left, top, left + keySize, top + keySize)
  }

  fun keyAt(x: Float, y: Float): NavButton? {
    if (!(x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom)) return null
    // Any point inside the strip, gaps and padding included, maps to the key whose centre is
    // horizontally nearest.
    return NavButton.entries.minBy { abs(x - (keyBounds(it).left + keyBounds(it).right) / 2f) }
  }
}
