/*
 * Wraps one of two actions as a no-argument callback, picked by kind. Kind 0 casts target to an
 * event sink and item to a TV app, then sends one event for that app. Any other kind sets whether
 * the activity's settings pill is visible.
 */
package app.androidlink.handlers

import androidx.compose.runtime.MutableState
import app.androidlink.MainActivity
import app.androidlink.tvremote.ui.TvRemoteEvent
import device.PowerState

internal class AppLaunchAction(val kind: Int, val favourite: Boolean, val target: Any, val item: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val onEvent = target as (TvRemoteEvent) -> Unit
                val app = item as TvRemoteApp
                onEvent(
                    if (favourite) {
                        TvRemoteEvent.Favourite(app.id)
                    } else {
                        TvRemoteEvent.Launch(app.id)
                    }
                )
            }
            else -> {
                val activity = target as MainActivity
                val shown = item as MutableState<PowerState>
                // For example, the overlay shown with power at Video gives true, but the same
                // state with favourite set gives false.
                activity.pill.settingsVisible =
                    activity.overlayShown && shown.value == PowerState.Video && !favourite
            }
        }
    }
}
