/*
 * Renders the prompt for the required notification permission in one of two layouts, chosen by the
 * compact flag, with both fed by the same state and callback. The strings and the button height
 * are resolved once at the top, so the full-screen column and the wide panel show identical text.
 * The wide layout hands those values to PermissionPanelContent instead of looking them up again.
 * The state's canAsk value decides both the button label and whether the guide note appears, and
 * in both layouts the button calls onAllow whatever its label says.
 */
package app.androidlink.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import app.androidlink.strings.RemoteStrings2
import theme.LocalAppColors
import theme.LocalDimens
import theme.LocalSizes
import widgets.AppLogo
import app.ui.widgets.ButtonStyle
import widgets.TonalPanel
import widgets.showButton

/**
 * Maximum panel width in the wide layout, turned into dp at the widthIn call, so on a 900 dp-wide
 * area the panel still stops at 560 dp and stays centered.
 */
public val dialogWidth: Float = 560f

/**
 * Required-permission panel. In compact mode it fills the screen; otherwise the content
 * is shown in a centered tonal panel of limited width.
 */
@Composable
public fun PermissionDialog(
    state: NotificationsRequiredState,
    onAllow: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    // Read once, so the label choice, the guide note and the value PermissionPanelContent reads
    // from state agree within one composition.
    val canAsk = state.canAsk
    val dimens = LocalDimens.current
    val body = stringResource(RemoteStrings2.permissionBody)
    // Resolved whatever canAsk is, though it is only displayed when canAsk is false.
    val guide = stringResource(RemoteStrings2.permissionNote)
    // With canAsk true the ordinary allow text is used and with false the blocked variant; the
    // same onAllow runs either way, so the caller has to handle both situations.
    val allowLabel = if (canAsk) {
        stringResource(RemoteStrings2.permissionAllow)
    } else {
        stringResource(RemoteStrings2.permissionAllowBlocked)
    }
    // Theme button height shared by both layouts, passed as CTA to the wide one.
    val height = LocalSizes.current.buttonHeight

    if (compact) {
        // Full-screen layout: scrollable text above a full-width button.
        Column(
            modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(horizontal = dimens.screenPadding)
                .padding(top = dimens.topPadding, bottom = dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        ) {
            // weight(1f) gives this column all the height left after the button, so long text
            // scrolls while the button stays pinned at the bottom; without the weight,
            // verticalScroll would let the column take unbounded height and push the button off
            // screen.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            ) {
                // Smaller logo here than the 96 dp one in the wide panel.
                AppLogo(size = 64.dp)
                Text(
                    text = stringResource(RemoteStrings2.permissionTitle),
                    modifier = Modifier.padding(top = dimens.itemSpacing),
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = body,
                    color = LocalAppColors.current.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Same condition as in PermissionPanelContent, so both layouts show the note in
                // the same cases.
                if (!canAsk) {
                    Text(
                        text = guide,
                        color = LocalAppColors.current.textSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            showButton(height, onAllow, Modifier.fillMaxWidth(), allowLabel, ButtonStyle.Primary)

        }
    } else {
        // fillMaxSize plus dialogPadding keeps a margin around the panel on small windows, where
        // the 560 dp cap is never reached.
        Box(
            modifier
                .fillMaxSize()
                .padding(dimens.dialogPadding)
        ) {
            TonalPanel(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = dialogWidth.dp),
                contentPadding = PaddingValues(dimens.panelPadding),
            ) {
                // Already resolved strings, dimens and button height go down as arguments; the
                // panel content reads canAsk from state itself.
                PermissionPanelContent(state, body, guide, dimens, allowLabel, onAllow, height)
            }
        }
    }
}
