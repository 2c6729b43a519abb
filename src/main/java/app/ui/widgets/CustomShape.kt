package app.ui.widgets

class CustomShape(val shapeType: Int) : q1.g0_2 {

    /**
     * Only shapeType 0 builds the wavy path; any other value uses the else branch with offset 0
     * and size j.
     */
    override fun a(j: Long, p: e3.m_2, c: e3.c_2): q1.c0_2 {
        return when (shapeType) {
            0 -> {
                // j packs the width float bits high and the height float bits low.
                val widthBits = (j shr 32).toInt()
                val heightBits = (j and 0xffffffffL).toInt()
                val minDimension = Math.min(Float.fromBits(widthBits), Float.fromBits(heightBits)) / 2f
                val path = q1.j_2.a()
                // wavy circle: 180 points with nine bumps around the centre
                for (i_ in 0 until 180) {
                    val angle = i_ * 6.283185307179586 / 180
                    // Radius ranges from 0.8 to 1.0 of half the smaller side; at 100 by 60 it is
                    // 24 to 30.
                    val radius = (Math.cos(9 * angle) * 0.1 + 0.9) * minDimension
                    val x = (Math.sin(angle) * radius + Float.fromBits(widthBits) / 2f).toFloat()
                    val y = (Float.fromBits(heightBits) / 2f - Math.cos(angle) * radius).toFloat()
                    if (i_ == 0) path.f(x, y) else path.e(x, y)
                }
                path.a.close()
                q1.y_2(path)
            }
            else -> q1.z_2(z1.c_2.c(0L, j))
        }
    }

    override fun toString(): String {
        return if (shapeType == 1) "RectangleShape" else super.toString()
    }
}
