@file:JvmName("TextFieldComposables")

package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import app.state.ProviderState
import app.status.ProviderStatus

/**
 * A text field's selection handles while [show] (AppScreenLambda kind 0): once the field is no
 * longer shown, its state shows no handles.
 */
@Composable
internal fun stateContent(state: ProviderState, show: Boolean) {
    SideEffect {
        if (!show) state.publish(ProviderStatus.None)
    }
}
