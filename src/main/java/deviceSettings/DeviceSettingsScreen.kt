/*
 * Lays out a full-screen permission prompt as one vertical Compose column. From top to bottom it
 * shows a back button, an icon badge, a title and description, a card holding the settings steps
 * for the given state, a hint row, and a full-width action button pinned to the bottom. The
 * content keeps no state of its own: it reads theme values from composition locals and reports
 * clicks through the onBack and onOpenSettings callbacks. The action button's label and the value
 * it passes to onOpenSettings both come from state.allowRestricted, so the two always agree.
 * OpenButton is a small separate row that hosts an open-settings action with an empty trailing
 * slot.
 */
package deviceSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.strings.Res
import app.androidlink.strings.allow_restricted_settings
import app.androidlink.strings.open_settings
import app.androidlink.strings.permission_description
import app.androidlink.strings.permission_hint
import app.androidlink.strings.permission_title
import app.designsystem.icons.action_back
import app.designsystem.icons.ic_back
import app.designsystem.icons.ic_info
import app.designsystem.icons.ic_permission
import app.designsystem.icons.Res as DesignRes
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppDimens
import app.ui.theme.LocalAppPalette
import app.ui.theme.LocalAppShapes
import app.ui.widgets.Button
import app.ui.widgets.ButtonStyle
import app.ui.widgets.Elevation
import app.ui.widgets.IconButton
import app.ui.widgets.InfoRow
import app.ui.widgets.SettingsCard
import app.ui.widgets.SettingsRow
import app.ui.widgets.IconBadge
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless screen body: the caller owns DeviceSettingsUiState and decides what the back and
 * open-settings callbacks do.
 */
@Composable
fun DeviceSettingsContent(
    state: DeviceSettingsUiState,
    onBack: () -> Unit,
    onOpenSettings: (SettingsStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalAppDimens.current
    // Insets are applied before padding, so the theme spacing is added inside the safe-drawing
    // area rather than overlapping system bars or cutouts.
    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        IconButton(
            onClick = onBack,
            icon = painterResource(DesignRes.drawable.ic_back),
            contentDescription = stringResource(DesignRes.string.action_back),
            style = ButtonStyle.Elevated,
        )
        IconBadge(
            icon = painterResource(DesignRes.drawable.ic_permission),
            color = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.primary,
            size = 64.dp,
            padding = 17.dp,
            shape = LocalAppShapes.current.iconShape,
        )
        Text(
            stringResource(Res.string.permission_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            stringResource(Res.string.permission_description),
            color = LocalAppColors.current.secondaryText,
            style = MaterialTheme.typography.bodyLarge,
        )
        SettingsCard(
            modifier = Modifier.fillMaxWidth(),
            elevation = Elevation.Raised,
            shape = LocalAppShapes.current.cardShape,
        ) {
            // Step rows come from DeviceSettingsSteps, which receives the whole state.
            DeviceSettingsSteps(state)
        }
        InfoRow(
            text = stringResource(Res.string.permission_hint),
            icon = painterResource(DesignRes.drawable.ic_info),
            tint = LocalAppColors.current.hint,
        )
        // Because the column fills the screen, this weighted spacer takes all leftover height and
        // pushes the button to the bottom; when the content above already fills the height, it
        // gets none.
        Spacer(Modifier.weight(1f))
        // The click forwards state.allowRestricted itself. When that value equals
        // SettingsStep.AllowRestrictedSettings the label reads allow_restricted_settings, and for
        // any other step it falls back to open_settings.
        Button(
            onClick = { onOpenSettings(state.allowRestricted) },
            label = stringResource(
                if (state.allowRestricted == SettingsStep.AllowRestrictedSettings) {
                    Res.string.allow_restricted_settings
                } else {
                    Res.string.open_settings
                },
            ),
            style = ButtonStyle.Primary,
            modifier = Modifier.fillMaxWidth(),
            containerColor = LocalAppPalette.current.accent,
        )
    }
}

/**
 * Wraps OpenSettingsAction in a SettingsRow with an empty trailing slot, passing onOpen as its
 * click handler.
 */
@Composable
fun OpenButton(onOpen: () -> Unit) {
    SettingsRow(
        content = { OpenSettingsAction(onClick = onOpen) },
        trailing = {},
    )
}
