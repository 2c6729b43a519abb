/*
 * Lays out a single disclosure card as one vertical column: a tinted icon, the headline, the body
 * text, then a nested full-width column holding the two buttons. The caller passes in the headline
 * already resolved, but the body is chosen here, from the wording override or from the resource.
 * Both actions are callbacks, so this card only wires clicks to onContinue and onDismiss and holds
 * no state.
 */
package app.disclosure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.strings.StringResources5
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalColorSchemeState
import app.ui.widgets.ButtonStyle
import app.ui.widgets.showButton
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Content of the disclosure card: the access icon, the headline, the body text and
 * the continue / dismiss buttons. The body falls back to the disclosure's own string
 * resource when no [wording] is given.
 */
@Composable
internal fun DisclosureCardContent(
    dimens: Dimens,
    disclosure: PermissionDisclosure,
    headline: String,
    wording: DisclosureWording?,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Small spacing separates icon, headline and body, while the button block below uses the
    // larger medium spacing.
    Column(verticalArrangement = Arrangement.spacedBy(dimens.spaceSmall)) {
        // A null contentDescription makes accessibility services skip the icon, so the headline
        // text carries the meaning.
        Icon(
            painter = painterResource(disclosure.icon),
            contentDescription = null,
            modifier = Modifier.size(LayoutSizes.iconSize),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = headline,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The body colour comes from LocalColorSchemeState, while the icon tint uses
        // MaterialTheme's colour scheme.
        Text(
            text = wording?.body ?: stringResource(disclosure.body),
            color = LocalColorSchemeState.current.secondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The top padding pushes the buttons away from the body, and fillMaxWidth lets each button
        // stretch across the card.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = dimens.spaceMedium),
            verticalArrangement = Arrangement.spacedBy(dimens.spaceMedium),
        ) {
            // The label comes from the disclosure's own actionLabel resource, so it differs per
            // disclosure.
            showButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
                style = ButtonStyle.Primary,
                text = stringResource(disclosure.actionLabel),
            )
            // Every disclosure uses the same shared cancel string here, styled as Ghost beneath
            // the Primary action.
            showButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismiss,
                style = ButtonStyle.Ghost,
                text = stringResource(StringResources5.cancel),
            )
        }
    }
}
