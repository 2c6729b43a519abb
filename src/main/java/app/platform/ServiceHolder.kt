package app.platform

import picture.PictureDocument

/**
 * The shown picture the touch-gesture mapper (TouchGestureMapper's `viewHolder`) zooms and pans:
 * its [document] (a PictureDocument) and the zoom about a view point.
 */
class ServiceHolder(val document: Any) {
    /** Zooms by [ratio] about the view point ([x], [y]), fractions of the view. */
    fun panZoomTo(x: Float, y: Float, ratio: Float) = (document as PictureDocument).panZoomTo(x, y, ratio)
}
