package touch

/** How touches on the phone map to a Mac pointer: pointer [speed] and the scroll direction. */
data class TouchProfile(
    val speed: Float = 1.5f,
    val naturalScroll: Boolean = true,
)
