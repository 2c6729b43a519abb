/*
 * Lays out the Mac keyboard bar in a Compose row. The row holds the command symbol and label, the
 * last sent combination when there is one, an optional hint, the docked/floating toggle, a layout
 * switch and an action button. The available width from BoxWithConstraints decides both the
 * switch's wide flag and whether the hint is drawn. Each button wraps onEvent in a callback object
 * under remember. A new callback is made only when its keys change, so recomposition alone does
 * not replace it.
 */
package app.remote.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.androidlink.calllog.SemanticsDispatcher
import app.androidlink.dispatch.PromptEventCallback
import app.androidlink.remote.ui.IconLabelButton
import app.androidlink.remote.ui.KeyboardToggle
import app.androidlink.remote.ui.LayoutSwitchButton
import app.androidlink.remote.ui.MacHintFontSize
import app.androidlink.remote.ui.MacKeyFontSize
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.remote.ui.SentComboLabel
import app.androidlink.strings.StringResources3
import app.androidlink.strings.StringResourcesA
import app.designsystem.icons.ResourceRegistry
import app.ui.theme.ColorSchemeState
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalAppShapes
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Single-row Mac keyboard bar. The layout button switches at half the hint
// width; the hint text itself only shows once its full width fits.
@Composable
internal fun MacKeyboardScreen(
    expanded: Boolean,
    modifier: Modifier,
    remoteText: String,
    accent: ColorSchemeState,
    uiState: MacKeyboardUiState,
    showToggle: Boolean,
    onEvent: (RemoteScreenEvent) -> Unit,
    toggleEnabled: Boolean,
) {
    BoxWithConstraints {
        // Example: with hintWidth 200dp and keyboardMinWidth 300dp, wide turns true from 400dp,
        // but showHint waits until 500dp.
        val wide = maxWidth >= Dimens.hintWidth / 2 + Dimens.keyboardMinWidth
        val showHint = maxWidth >= Dimens.keyboardMinWidth + Dimens.hintWidth
        // The semantics are attached only while expanded. When collapsed, a bare Modifier is used
        // instead, so the caller's modifier is not applied at all. The dispatcher is rebuilt
        // whenever remoteText changes.
        val semanticsModifier = if (expanded) {
            modifier.semantics(false, remember(remoteText) { SemanticsDispatcher(remoteText, 10) }::invoke)
        } else {
            Modifier
        }
        Row(
            Modifier.fillMaxWidth().height(Dimens.barHeight).then(semanticsModifier)
                .padding(start = LayoutSizes.spacing),
            horizontalArrangement = Arrangement.spacedBy(LayoutSizes.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "\u2318",
                color = accent.primary,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = MacKeyFontSize),
            )
            Text(
                stringResource(StringResources3.commandKey),
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = MacKeyFontSize),
            )
            // Nothing is drawn for a null sent combination, and the weighted box below then takes
            // that space.
            uiState.sent?.let { SentComboLabel(it) }
            // weight(1f) gives this box all the width the fixed items leave over. That keeps the
            // toggle and buttons at the end of the row even when the hint is hidden.
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                if (showHint) {
                    Text(
                        stringResource(StringResourcesA.macHint),
                        color = accent.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = MacHintFontSize),
                    )
                }
            }
            if (showToggle) {
                // The handler is built only while showToggle is true. Because uiState and
                // toggleEnabled are among its keys, any change to either one produces a new
                // handler.
                KeyboardToggle(
                    expanded,
                    remember(expanded, onEvent, uiState, toggleEnabled) {
                        KeyboardToggleHandler(expanded, onEvent, uiState, toggleEnabled)
                    },
                )
            }
            // remember(onEvent) keeps the same callback object across recompositions until onEvent
            // itself changes.
            LayoutSwitchButton(wide, remember(onEvent) { PromptEventCallback(onEvent, 17) })
            IconLabelButton(
                painterResource(ResourceRegistry.keyboardIcon),
                stringResource(StringResourcesA.macAction),
                LocalAppShapes.current.button,
                false,
                onClick = remember(onEvent) { PromptEventCallback(onEvent, 18) },
            )
        }
    }
}

/** The bar's docked/floating choice: the place picked goes to onEvent as MacKeyboardPlaced. */
internal typealias KeyboardToggleHandler = MacKeyboardToggleCallback
