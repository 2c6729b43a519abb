package remote

import zoom.ZoomState

/** The remote screen as the phone shows it: its [zoom]. */
data class RemoteScreenState(val zoom: ZoomState = ZoomState())

/**
 * The Mac's cursor: [position] as fractions (0..1) of the remote screen, null while unknown, and
 * the width in pixels of the remote frame it is in.
 */
data class CursorState(val position: Pair<Float, Float>?, val screenWidth: Int)
