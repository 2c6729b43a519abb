package scrolling

import kotlin.math.abs

/** Whether a wheel scroll delta in pixels is too small to move anything (as Compose foundation's mouse-wheel scrolling judges it). */
fun isNegligible(delta: Float): Boolean = delta.isNaN() || abs(delta) < 0.5f
