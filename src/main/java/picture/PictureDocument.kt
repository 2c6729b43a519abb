package picture

import app.androidlink.mac.PictureZoom

/**
 * The Mac's picture as the phone shows it: its zoom and pan ([zoom]; scale 1 shows it whole).
 * Gestures change it through [setZoom], which tells [onZoom] (the remote session publishes the new
 * snapshot from there).
 */
class PictureDocument(zoom: PictureZoom = PictureZoom()) {
    var zoom: PictureZoom = zoom
        private set

    var onZoom: ((PictureZoom) -> Unit)? = null

    /**
     * Zooms by [ratio] about the view point ([x], [y]) (fractions of the view), keeping the picture
     * point under it in place. Example: at scale 1, ratio 2 about x 0.5 gives scale 2 and x 0.25.
     */
    fun panZoomTo(x: Float, y: Float, ratio: Float) {
        val scale = (zoom.scale * ratio).coerceIn(1f, 4f)
        val px = x / zoom.scale + zoom.x
        val py = y / zoom.scale + zoom.y
        setZoom(this, PictureZoom(scale, px - x / scale, py - y / scale).clamped())
    }

    companion object {
        @JvmStatic
        fun setZoom(document: PictureDocument, zoom: PictureZoom) {
            document.zoom = zoom
            document.onZoom?.invoke(zoom)
        }
    }
}
