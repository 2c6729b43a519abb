package render

/** The root of a rendered tree: its [children] in drawing order. */
class RenderRoot(val children: List<Any?>)

/** How a rendered tree is placed: scaled by [scale], then moved by [dx], [dy]. */
data class RenderTransform(val scale: Float, val dx: Float, val dy: Float)
