/*
 * Draws the share sheet as a full-screen layer. A backdrop covers the whole area and sends
 * ShareEvent.Dismiss when tapped, and a width-capped panel on top of it holds the step chosen for
 * the current ShareUiState. DeviceList turns share targets into rows. Only targets with no
 * availability value send ShareEvent.Pick with their fingerprint. Header and ActionRow are small
 * building blocks for a title block and a right-aligned ghost button. All user actions leave
 * through the single onEvent callback.
 */
package app.androidlink.share.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.androidlink.resources.Res
import app.androidlink.resources.share_cancel
import app.androidlink.resources.share_dismiss
import app.androidlink.resources.share_peer_asleep
import app.androidlink.resources.share_peer_busy
import app.androidlink.resources.share_peer_offline
import app.androidlink.resources.share_peer_unpaired
import app.androidlink.resources.share_peer_unreachable
import app.devices.PeerAvailability
import app.share.ShareTarget
import app.share.ShareUiState
import app.ui.theme.LocalColors
import app.ui.theme.LocalDimens
import app.ui.widgets.Button
import app.ui.widgets.ButtonStyle
import app.ui.widgets.DeviceIcon
import app.ui.widgets.DeviceRow
import app.ui.widgets.Panel
import app.ui.widgets.PanelElevation
import app.ui.widgets.pressable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Upper bound on the panel's width. In a 1000dp-wide window the panel stops at 440dp, while in a
 * 360dp window fillMaxWidth takes whatever the insets and padding leave.
 */
val ShareSheetMaxWidth = 440.dp

private val PreviewPeers = listOf(
    ShareTarget("aa", "Robin's MacBook Pro", "mac", null),
    ShareTarget("bb", "Studio Mac", "mac", null),
    ShareTarget("cc", "Pixel Tablet", "device", null),
    ShareTarget("dd", "Office Mac", "mac", PeerAvailability.Asleep),
)

@Composable
fun ActionRow(label: StringResource, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Button(
            label = stringResource(label),
            onClick = onClick,
            style = ButtonStyle.Ghost,
        )
    }
}

@Composable
fun Header(title: String, subtitle: String) {
    // Title and subtitle are separated by the theme's item spacing.
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimens.current.itemSpacing)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        // An empty subtitle is left out entirely, so no empty line or extra spacing gap appears. A
        // long subtitle is cut at two lines with an ellipsis.
        if (subtitle.isNotEmpty()) {
            Text(
                subtitle,
                color = LocalColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun ShareContent(
    state: ShareUiState,
    onEvent: (ShareEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalDimens.current
    Box(modifier.fillMaxSize()) {
        // Tapping anywhere outside the panel dismisses the sheet.
        val interactionSource = remember { MutableInteractionSource() }
        // matchParentSize makes the backdrop as large as the outer Box without adding to its
        // measured size. The content description labels the dismiss action for accessibility
        // services.
        Box(
            Modifier.matchParentSize().pressable(
                interactionSource = interactionSource,
                contentDescription = stringResource(Res.string.share_dismiss),
                onClick = { onEvent(ShareEvent.Dismiss) },
            ),
        )
        // Declared after the backdrop, so it is drawn above it. The modifier order matters: insets
        // come first to keep clear of system bars and cutouts, then outer padding, then the 440dp
        // cap, and only then the fill.
        Panel(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(dimens.outerPadding)
                .widthIn(max = ShareSheetMaxWidth)
                .fillMaxWidth(),
            elevation = PanelElevation.Raised,
            contentPadding = PaddingValues(dimens.panelPadding),
        ) {
            // The sheet's step for the share's status: the devices to pick, its progress, or how it ended.
            @Suppress("UNCHECKED_CAST")
            lambdas.ComposeLambda(11, state, onEvent as (Any?) -> Unit).Content(null)
        }
    }
}

@Composable
fun DeviceList(peers: List<ShareTarget>, onEvent: (ShareEvent) -> Unit) {
    Column {
        // Rows follow the list order, and an empty list gives an empty column.
        peers.forEach { peer ->
            val availability = peer.availability
            // Peers with an availability issue are dimmed, say why, and can't be picked.
            val rowModifier = if (availability != null) Modifier.alpha(0.6f) else Modifier
            val status = if (availability == null) {
                null
            } else {
                // This when has no else branch, so it must cover every availability value for the
                // code to compile. Each message gets the peer's name as its format argument.
                val resource = when (availability) {
                    PeerAvailability.Asleep -> Res.string.share_peer_asleep
                    PeerAvailability.Offline -> Res.string.share_peer_offline
                    PeerAvailability.Unreachable -> Res.string.share_peer_unreachable
                    PeerAvailability.Unpaired -> Res.string.share_peer_unpaired
                    PeerAvailability.Busy -> Res.string.share_peer_busy
                }
                stringResource(resource, peer.name)
            }
            val onClick = if (availability == null) {
                // The lambda is remembered per onEvent and peer, so the same instance is kept
                // across recompositions until either of them changes.
                remember(onEvent, peer) { { onEvent(ShareEvent.Pick(peer.fingerprint)) } }
            } else {
                null
            }
            // The leading icon is chosen from the peer's kind, for example "mac" or "device".
            DeviceRow(
                peer.name,
                rowModifier,
                status,
                onClick = onClick,
                leading = { DeviceIcon(kind = peer.kind) },
            )
        }
    }
}
