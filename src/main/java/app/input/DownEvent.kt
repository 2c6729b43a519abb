/*
 * Gesture holding the point where a touch went down.
 */
package app.input

data class DownEvent(val at: Point2) : Gesture {
  override fun toString() = "Down(at=$at)"
}
