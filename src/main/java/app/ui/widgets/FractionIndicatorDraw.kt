package app.ui.widgets

class FractionIndicatorDraw(
    val fraction: Float,
    val color: Long
) : gg.c_2 {
    override fun invoke(scope: Any?): Any? {
        val drawBehind = scope as s1.d
        val indicatorWidth = drawBehind.y(4f)
        // c() packs the width in its high 32 bits; width 200 at fraction 0.5 centres the bar at
        // 100.
        val center = Float.fromBits((drawBehind.c() shr 32).toInt()) * fraction
        val halfWidth = indicatorWidth / 2
        // keep the bar inside the drawing width
        val start = a.a_2.v(center - halfWidth, 0.0f, Float.fromBits((drawBehind.c() shr 32).toInt()) - indicatorWidth)
            .toRawBits().toLong()
        // x goes in the high bits and y in the low bits; with width 200, fraction 1 and a bar 4
        // wide, x is 196.
        val topLeft = (0.0f.toRawBits().toLong() and 0xffffffffL) or (start shl 32)
        val height = Float.fromBits((drawBehind.c() and 0xffffffffL).toInt())
        val size = (indicatorWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        val radiusBits = halfWidth.toRawBits().toLong()
        // Equal x and y radii of half the width round both ends fully.
        val cornerRadius = (halfWidth.toRawBits().toLong() and 0xffffffffL) or (radiusBits shl 32)
        s1.d.l(drawBehind, color, topLeft, size, cornerRadius, null, 240)
        return qf.z_2.a
    }
}
