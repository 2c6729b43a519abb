/*
 * Lays out the wide-mode permission content as one centered column with a fixed 18 dp gap between
 * items. Body, guide and button label arrive already resolved from PermissionDialog, and only the
 * title is looked up here. The CTA parameter sets the button height, and an extra spacer from
 * dimens separates the button from the text.
 */
package app.androidlink.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import app.androidlink.strings.RemoteStrings2
import app.ui.theme.Dimens
import theme.LocalAppColors
import widgets.AppLogo
import app.ui.widgets.ButtonStyle
import widgets.showButton

/**
 * Centered content of the permission panel: logo, title, body, the guide note
 * (only when the permission can no longer be requested) and the allow button.
 */
@Composable
internal fun PermissionPanelContent(
    state: NotificationsRequiredState,
    body: String,
    guide: String,
    dimens: Dimens,
    allowLabel: String,
    onAllow: () -> Unit,
    CTA: Dp,
) {
    // fillMaxWidth lets CenterHorizontally center each item across the panel's width, which the
    // caller caps at 560 dp.
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Larger than the 64 dp logo in the compact layout.
        AppLogo(size = 96.dp)

        // Title
        Text(
            text = stringResource(RemoteStrings2.permissionTitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Body
        Text(
            text = body,
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // The guide note is only needed once the permission can no longer be requested.
        if (!state.canAsk) {
            // Smaller body style than the main text, so the note reads as secondary.
            Text(
                text = guide,
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Spacer height adds to the column's 18 dp spacing, so the gap before the button is
        // sectionSpacing plus 36 dp, one 18 dp gap on each side of the spacer.
        Spacer(Modifier.height(dimens.sectionSpacing))
        // A 160 dp minimum keeps a short label from producing a narrow button, while longer labels
        // can still widen it.
        showButton(CTA, onAllow, Modifier.widthIn(min = 160.dp), allowLabel, ButtonStyle.Primary)
    }
}
