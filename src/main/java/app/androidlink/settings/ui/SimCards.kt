/*
 * Wraps the texts card content in a full-width surface, handing it the state, the event callback,
 * the theme's padding and the current DynamicColorTheme value.
 */
package app.androidlink.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.texts.TextsUiState
import app.androidlink.texts.TextsComposable as TonalCardContent
import app.ui.theme.Dimens
import app.ui.theme.DynamicColorTheme
import widgets.showSurface

@Composable
fun SimCard(state: TextsUiState, onEvent: (TextsEvent) -> Unit) {
    val dimens = DynamicColorTheme.current
    val s = Dimens.current.padding
    showSurface(
        modifier = Modifier.fillMaxWidth(),
    ) { TonalCardContent(state, onEvent, s, dimens) }
}
