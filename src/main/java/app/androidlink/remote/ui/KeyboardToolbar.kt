package app.androidlink.remote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import keyboardui.KeyboardEvent
import keyboardui.KeyboardState
import theme.Sizes

/**
 * The keyboard panel's top bar: its title (the drag handle while it floats), the last combo sent,
 * the docked/floating choice where the area is wide enough to float, and the button that puts the
 * keyboard away (with its label when there is room).
 */
@Composable
fun BoxWithConstraintsScope.KeyboardToolbar(
    floating: Boolean,
    dragModifier: Modifier,
    title: String,
    colors: AppColors,
    state: KeyboardState,
    canFloat: Boolean,
    onEvent: (KeyboardEvent) -> Unit,
    landscape: Boolean,
) {
    val wide = maxWidth >= 480.dp
    Row(
        modifier = Modifier.fillMaxWidth().height(Sizes.buttonSize + Dimens.spacingSmall).padding(vertical = Dimens.spacingTiny),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f).then(if (floating) dragModifier else Modifier),
            color = colors.secondaryContent,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
        state.sent?.let { ShortcutText(it) }
        if (canFloat) {
            ChoiceSection(floating) { onEvent(KeyboardEvent.FloatingChanged(landscape, it)) }
        }
        ToggleButton(showLabel = wide) { onEvent(KeyboardEvent.Hide) }
    }
}

/** Keeps the keyboard panel clear of the navigation bar at the screen's sides and bottom. */
@Composable
fun Modifier.panelPadding(): Modifier = windowInsetsPadding(WindowInsets.navigationBars)
