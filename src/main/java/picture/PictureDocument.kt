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

    companion object {
        @JvmStatic
        fun setZoom(document: PictureDocument, zoom: PictureZoom) {
            document.zoom = zoom
            document.onZoom?.invoke(zoom)
        }
    }
}
