package app.input

/**
 * Drag state keeping the last point and its timestamp.
 */
data class DraggingState(val last: Point2, val lastAt: Long) : Transform {
  override fun toString() = "Dragging(last=$last, lastAt=$lastAt)"
}
