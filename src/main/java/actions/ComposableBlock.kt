package actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.androidlink.camera.adapters.CameraConsentActivity
import app.androidlink.camera.adapters.ConsentDialog

/**
 * Composable content handed to a composable lambda (as `(Composer, Int) -> Unit`). Kind 2 is the
 * camera consent dialog of [target] (a CameraConsentActivity) while [state] (shown) is true; an
 * answer hides it and goes to the activity.
 */
class ComposableBlock(val kind: Int, val target: Any?, val state: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content() as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private fun content(): @Composable () -> Unit = when (kind) {
        else -> {
            val activity = target as CameraConsentActivity
            @Suppress("UNCHECKED_CAST")
            val shown = state as MutableState<Boolean>
            val block: @Composable () -> Unit = {
                ConsentDialog(
                    onAllow = { shown.value = false; activity.allow() },
                    onDeny = { shown.value = false; activity.deny() },
                )
            }
            block
        }
    }
}
