/*
 * Compose pieces of a TV remote screen: a directional pad, volume and mute controls, home, back
 * and menu buttons, a power button, a text field, app tiles and a connection status line. Key
 * buttons report a RemoteKey through an onPress callback, while the power button, text field, app
 * tiles and connect button send RemoteEvent values through onEvent. DirectionButton is reused for
 * both the pad and the volume pair, with the arrow turned per use, and ActionButton gives the
 * home, back, menu and mute buttons one size. The only state kept here is local and remembered:
 * the decoded app icon and the typed text.
 */
package app.androidlink.tvremote.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import protocol.RemoteKey
import app.messaging.model.UnsupportedReason
import app.androidlink.handlers.AppLaunchAction
import app.androidlink.handlers.ConnectionState
import app.androidlink.handlers.TvRemoteApp as InstalledApp
import app.androidlink.tvremote.ui.TvRemoteEvent as RemoteEvent
import app.androidlink.handlers.TvRemoteUiState as RemoteUiState
import app.androidlink.handlers.WakeState
import app.androidlink.strings.ExtraStrings
import app.androidlink.strings.NetworkStrings
import app.androidlink.strings.RemoteStrings
import imaging.decodeImageBitmap
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppShapes
import app.ui.theme.LocalSpacing
import app.ui.theme.bordered
import app.ui.widgets.AppButton
import app.ui.widgets.AppTextButton
import app.ui.widgets.AppTextField
import app.ui.widgets.ButtonStyle
import app.designsystem.icons.Drawables
import app.designsystem.icons.ExtraDrawables
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** Round arrow button; the arrow icon is turned by [rotation] degrees. */
@Composable
fun DirectionButton(
    rotation: Float,
    label: StringResource,
    key: RemoteKey,
    enabled: Boolean,
    onPress: (RemoteKey) -> Unit,
    modifier: Modifier,
) {
    // The same round shape is used for the border and the clip, so the click ripple (clip comes
    // before clickable) stays inside the drawn outline.
    val shape = LocalAppShapes.current.round
    Box(
        modifier = modifier
            .size(Dimens.arrowButtonSize)
            .bordered(shape)
            .clip(shape)
            .clickable(
                enabled = enabled,
                onClickLabel = stringResource(label),
                role = Role.Button,
                onClick = { onPress(key) },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The label serves as both the click label and the icon description. When enabled is
        // false, the clickable above ignores taps and the tint switches to the disabled colour, so
        // no key is sent.
        Icon(
            painter = painterResource(Drawables.arrow),
            contentDescription = stringResource(label),
            modifier = Modifier.rotate(rotation),
            tint = if (enabled) MaterialTheme.colorScheme.primary else LocalAppColors.current.disabledContent,
        )
    }
}

/** Tile for an installed app; in editing mode it also offers buttons to move the app. */
@Composable
fun AppTile(
    app: InstalledApp,
    enabled: Boolean,
    isEditing: Boolean,
    onEvent: (RemoteEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    val shape = LocalAppShapes.current.card
    // Icons that fail to decode are shown as missing
    val icon: ImageBitmap? = remember(app.iconBytes) {
        // Null bytes skip decoding, and remember is keyed on the byte array, so the icon is
        // decoded again only when a different array arrives, not on every recomposition.
        app.iconBytes?.let { bytes ->
            runCatching { decodeImageBitmap(bytes, 0, 0) }.getOrNull()
        }
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing.small)) {
        // A 16:9 tile. While editing, a tap does nothing; otherwise it builds an AppLaunchAction
        // for this app and invokes it at once, handing it onEvent to report through.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .bordered(shape)
                .clip(shape)
                .clickable(
                    enabled = enabled,
                    onClickLabel = app.name,
                    role = Role.Button,
                    onClick = { if (!isEditing) AppLaunchAction(0, false, onEvent, app)() },
                ),
            shape = shape,
            color = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ) {
            Box(
                modifier = Modifier.fillMaxSize().padding(spacing.small),
                contentAlignment = Alignment.Center,
            ) {
                // Without a decoded icon the app name is drawn inside the tile, so the tile is
                // never blank; the name also appears under the tile.
                if (icon != null) {
                    Image(bitmap = icon, contentDescription = app.name, modifier = Modifier.fillMaxSize())
                } else {
                    Text(text = app.name, textAlign = TextAlign.Center)
                }
            }
        }
        // One line, ellipsised, so long names can't make tiles in a row differ in height.
        Text(
            text = app.name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        // Move buttons appear only while editing and only for apps marked reorderable; the others
        // show just the tile and name.
        if (isEditing && app.reorderable) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Sends a step of -1 to move the app one place back; the step of 1 below moves it
                // forward.
                AppButton(
                    onClick = { onEvent(RemoteEvent.Move(app.id, -1)) },
                    label = stringResource(RemoteStrings.moveAppBack, app.name),
                    style = ButtonStyle.Quiet,
                    icon = painterResource(Drawables.chevron),
                )
                // The rotation turns the whole button, so the same chevron drawable points the
                // opposite way for the forward move.
                AppButton(
                    onClick = { onEvent(RemoteEvent.Move(app.id, 1)) },
                    modifier = Modifier.rotate(180f),
                    label = stringResource(ExtraStrings.moveAppForward, app.name),
                    style = ButtonStyle.Quiet,
                    icon = painterResource(Drawables.chevron),
                )
            }
        }
    }
}

/**
 * Sends RemoteKey.Home through onPress; back and menu below follow the same pattern with their own
 * key and icon.
 */
@Composable
fun HomeButton(enabled: Boolean, onPress: (RemoteKey) -> Unit) {
    ActionButton(
        icon = painterResource(Drawables.home),
        label = stringResource(RemoteStrings.home),
        enabled = enabled,
        onClick = { onPress(RemoteKey.Home) },
    )
}

/** Directional pad made of four arrow buttons on a round panel. */
@Composable
fun DirectionPad(enabled: Boolean, onPress: (RemoteKey) -> Unit, modifier: Modifier = Modifier) {
    // A round panel of fixed size; each arrow button is pinned to one edge of the inner Box, so
    // the centre stays empty.
    Surface(
        modifier = modifier.size(Dimens.padSize),
        shape = LocalAppShapes.current.round,
        color = LocalAppColors.current.panel,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Compose rotates clockwise, so with the arrow drawn pointing up at 0°, 90° points it
            // right, 180° down and 270° left, matching each button's key and edge.
            DirectionButton(0f, RemoteStrings.up, RemoteKey.Up, enabled, onPress, Modifier.align(Alignment.TopCenter))
            DirectionButton(90f, RemoteStrings.right, RemoteKey.Right, enabled, onPress, Modifier.align(Alignment.CenterEnd))
            DirectionButton(180f, RemoteStrings.down, RemoteKey.Down, enabled, onPress, Modifier.align(Alignment.BottomCenter))
            DirectionButton(270f, RemoteStrings.left, RemoteKey.Left, enabled, onPress, Modifier.align(Alignment.CenterStart))
        }
    }
}

@Composable
fun BackButton(enabled: Boolean, onPress: (RemoteKey) -> Unit) {
    ActionButton(
        icon = painterResource(Drawables.back),
        label = stringResource(RemoteStrings.back),
        enabled = enabled,
        onClick = { onPress(RemoteKey.Back) },
    )
}

@Composable
fun MenuButton(enabled: Boolean, onPress: (RemoteKey) -> Unit) {
    ActionButton(
        icon = painterResource(Drawables.menu),
        label = stringResource(RemoteStrings.menu),
        enabled = enabled,
        onClick = { onPress(RemoteKey.Menu) },
    )
}

/** Wakes the TV; shows progress while waking. */
@Composable
fun WakeButton(wakeState: WakeState, onEvent: (RemoteEvent) -> Unit, modifier: Modifier = Modifier) {
    // Every tap sends Power whatever the wake state; the state only decides whether the button
    // shows its loading indicator, which happens while waking.
    AppButton(
        onClick = { onEvent(RemoteEvent.Power) },
        modifier = modifier,
        label = stringResource(RemoteStrings.power),
        style = ButtonStyle.Danger,
        icon = painterResource(Drawables.power),
        loading = wakeState == WakeState.Waking,
    )
}

/** Explains why the remote can't be used right now; shows nothing when it can. */
@Composable
fun ConnectionStatus(state: RemoteUiState, onEvent: (RemoteEvent) -> Unit, modifier: Modifier) {
    val spacing = LocalSpacing.current
    val connection = state.connectionState
    val wake = state.wakeState
    // Checks run in priority order: wake problems, then missing connection or network, then
    // unsupported reasons (only while connected), then connecting. Example: Waking with
    // NotConnected shows the waking text. When no case matches, the composable returns before
    // emitting anything.
    val message = when {
        wake == WakeState.CantWake -> RemoteStrings.cantWake
        wake == WakeState.Waking -> ExtraStrings.waking
        connection == ConnectionState.NotConnected -> ExtraStrings.notConnected
        connection == ConnectionState.OffNetwork -> NetworkStrings.offNetwork
        state.isConnected && state.unsupportedReason == UnsupportedReason.OldAndroid -> RemoteStrings.oldAndroid
        state.isConnected && state.unsupportedReason == UnsupportedReason.PointerOff -> RemoteStrings.pointerOff
        connection == ConnectionState.Connecting -> RemoteStrings.connecting
        else -> return
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        Text(
            text = stringResource(message),
            color = LocalAppColors.current.secondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
        // This checks the connection state directly, not the chosen message, so in the Waking plus
        // NotConnected example the Connect button still appears under the waking text.
        if (connection == ConnectionState.NotConnected) {
            AppTextButton(
                onClick = { onEvent(RemoteEvent.Connect) },
                label = stringResource(RemoteStrings.connect),
                style = ButtonStyle.Primary,
            )
        }
    }
}

@Composable
fun ActionButton(
    icon: Painter,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The action button size is fixed here, so home, back, menu and mute always match in size.
    AppButton(
        size = Dimens.actionButtonSize,
        onClick = onClick,
        modifier = modifier,
        label = label,
        icon = icon,
        enabled = enabled,
    )
}

/** Text field whose input is sent to the TV as it is typed. */
@Composable
fun TextInputField(enabled: Boolean, onEvent: (RemoteEvent) -> Unit, modifier: Modifier = Modifier) {
    // The text survives recomposition but starts empty again if the field leaves and re-enters
    // composition; nothing here clears it after sending.
    var text by remember { mutableStateOf("") }
    // Each change stores the new value and sends the whole current string, not a delta: typing
    // "ab" sends "a" then "ab", and deleting the b sends "a" again.
    AppTextField(
        value = text,
        onValueChange = {
            text = it
            onEvent(RemoteEvent.Type(it))
        },
        placeholder = stringResource(ExtraStrings.typeText),
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        enabled = enabled,
    )
}

/** Volume controls on a round panel next to the mute button. */
@Composable
fun VolumeControls(enabled: Boolean, onPress: (RemoteKey) -> Unit, modifier: Modifier = Modifier) {
    // The down and up buttons share one round panel; mute sits outside it as a separate action
    // button, spaced from the panel.
    val spacing = LocalSpacing.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = LocalAppShapes.current.round,
            color = LocalAppColors.current.panel,
        ) {
            Row {
                // Volume buttons reuse the arrow: 180° points down for volume down and 0° points
                // up for volume up. The plain Modifier lets the Row lay them side by side.
                DirectionButton(180f, RemoteStrings.volumeDown, RemoteKey.VolumeDown, enabled, onPress, Modifier)
                DirectionButton(0f, RemoteStrings.volumeUp, RemoteKey.VolumeUp, enabled, onPress, Modifier)
            }
        }
        // Mute goes through the same onPress as the volume keys and follows the same enabled flag.
        ActionButton(
            icon = painterResource(ExtraDrawables.mute),
            label = stringResource(RemoteStrings.mute),
            enabled = enabled,
            onClick = { onPress(RemoteKey.Mute) },
        )
    }
}
