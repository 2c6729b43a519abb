package effects

import androidx.compose.runtime.DisposableEffectResult
import app.androidlink.app.AppContainer

/**
 * What a first-commit DisposableEffect releases when it leaves composition, by [kind]. Kind 6 (the
 * TV remote screen of app/QuadFunction mode 1): the screen's TV [target] stops being the active
 * TV, unless another TV's screen has taken its place.
 */
class EffectRelease(private val kind: Int, private val state: Any, private val target: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            6 -> {
                val active = (state as AppContainer).tvRemote.selected
                if (active.value == target) active.value = null
            }
        }
    }
}
