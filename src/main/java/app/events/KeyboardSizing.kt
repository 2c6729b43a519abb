package app.events

/**
 * Size limits of the floating Mac keyboard, in the same units as the viewport it floats in.
 * KeyboardFrame.adjustToFit keeps a frame between these minimums and the viewport (60% of its
 * height at most).
 */
object KeyboardSizing {
    /** Narrowest frame: half the viewport width, so the keys stay large enough to hit. */
    @JvmStatic
    fun minWidth(viewportWidth: Float): Float = viewportWidth * 0.5f

    /** Lowest frame: a quarter of the viewport height, below the 60% upper bound. */
    @JvmStatic
    fun minHeight(viewportHeight: Float): Float = viewportHeight * 0.25f
}
