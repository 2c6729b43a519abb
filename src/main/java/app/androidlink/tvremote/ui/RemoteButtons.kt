package app.androidlink.tvremote.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.ui.widgets.ButtonStyle
import app.ui.widgets.showButton
import app.androidlink.handlers.RemoteEventHandler
import app.designsystem.icons.ExtraDrawables
import org.jetbrains.compose.resources.painterResource
import protocol.RemoteKey

/** The remote's buttons: [label] shown beside [icon], a progress ring while [loading], at least [size] high. */
@Composable
internal fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: Painter? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: Dp = Dp.Unspecified,
) = showButton(onClick, label, modifier, style, enabled, loading, size, icon)

/** Opens the options of what the TV shows: its menu key. */
@Composable
fun SettingsButton(enabled: Boolean, onEvent: (Any?) -> Unit) {
    ActionButton(
        icon = painterResource(ExtraDrawables.settings),
        label = "Settings",
        enabled = enabled,
        onClick = { onEvent(RemoteKey.Menu) },
    )
}

/** The remote's media shortcut: play or pause on the TV (handlers/RemoteEventHandler variant 2). */
@Composable
fun ShortcutButton(enabled: Boolean, onEvent: (Any?) -> Unit) {
    ActionButton(
        icon = painterResource(ExtraDrawables.playPause),
        label = "Play or pause",
        enabled = enabled,
        onClick = remember(onEvent) { RemoteEventHandler(onEvent, 2) },
    )
}

/** When the TV does not respond: connects to it again (handlers/RemoteEventHandler variant 3). */
@Composable
fun HelpButton(enabled: Boolean, onEvent: (Any?) -> Unit) {
    ActionButton(
        icon = painterResource(ExtraDrawables.help),
        label = "Reconnect",
        enabled = enabled,
        onClick = remember(onEvent) { RemoteEventHandler(onEvent, 3) },
    )
}
