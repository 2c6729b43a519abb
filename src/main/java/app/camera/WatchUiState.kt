/*
 * Holds the watch screen's state as one immutable value, replaced through copy.
 */
package app.camera

import remotecamera.domain.PinMode

data class WatchUiState(
  val access: PinMode,
  val chime: Boolean,
  val overInternet: Boolean,
  val talk: Boolean,
  val pin: WatchPin,
  val now: WatchNowState?,
  val history: List<Any>,
  val notices: WatchAccessRow?,
  val overlay: WatchAccessRow?,
)
