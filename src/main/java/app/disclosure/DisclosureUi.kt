package app.disclosure

import access.message.AccessKind
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import app.disclosure.gate.DisclosureState
import app.ui.sheet.showBottomSheet
import app.ui.theme.DynamicColorTheme
import app.ui.theme.LayoutSizes
import app.ui.widgets.SurfaceKind
import app.ui.widgets.showSurface
import org.jetbrains.compose.resources.stringResource

/**
 * Wording overrides per disclosure. A disclosure without an entry uses its own
 * title and body string resources.
 */
val LocalDisclosureWordings = staticCompositionLocalOf<Map<PermissionDisclosure, DisclosureWording>> {
    // An empty default lets every disclosure fall back to its own resources when no wordings are
    // provided.
    emptyMap()
}

/**
 * Shows the bottom sheet for the disclosure currently pending in [gate], if any.
 */
@Composable
fun DisclosureGate(gate: DisclosureState) {
    val active by gate.current.collectAsState()
    // A null current means nothing is pending; returning early leaves the sheet out of
    // composition, which closes it.
    val open = active ?: return
    // Continue calls proceed; cancel and dismissing the sheet both call decline.
    DisclosureBottomSheet(
        disclosure = open,
        onContinue = { gate.proceed() },
        onDismiss = gate::decline,
    )
}

/**
 * Raised card rendering one disclosure, with the headline taken from
 * [LocalDisclosureWordings] when present.
 */
@Composable
fun DisclosureDialog(
    disclosure: PermissionDisclosure,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    val dimens = DynamicColorTheme.dimens.current
    // The override is looked up once and passed down, so headline and body come from the same
    // entry.
    val w = LocalDisclosureWordings.current[disclosure]
    val headline = w?.title ?: stringResource(disclosure.title)

    // paneTitle lets accessibility services announce the headline when the card appears. The width
    // is capped at dialogMaxWidth and fills the space up to that cap.
    showSurface(
        modifier = modifier
            .widthIn(max = LayoutSizes.dialogMaxWidth)
            .fillMaxWidth()
            .semantics { paneTitle = headline },
        surfaceKind = SurfaceKind.Raised,
        contentPadding = PaddingValues(dimens.spaceLarge),
        content = { DisclosureCardContent(dimens, disclosure, headline, w, onContinue, onDismiss) },
    )
}

/**
 * Bottom sheet showing the card for a single disclosure.
 */
@Composable
fun DisclosureBottomSheet(
    disclosure: PermissionDisclosure,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
) {
    showBottomSheet(
        onDismiss,
        {},
    ) {
        DisclosureDialog(disclosure, onContinue, onDismiss, Modifier)
    }
}

/**
 * Maps the platform [AccessKind] onto the matching [PermissionDisclosure] entry.
 */
internal fun AccessKind.fromPermission(): PermissionDisclosure = when (this) {
    AccessKind.ScreenSharing -> PermissionDisclosure.ScreenSharing
    AccessKind.Camera -> PermissionDisclosure.Camera
    AccessKind.NotificationListener -> PermissionDisclosure.NotificationAccess
    AccessKind.DoNotDisturb -> PermissionDisclosure.DoNotDisturb
    AccessKind.AllFileAccess -> PermissionDisclosure.AllFiles
    AccessKind.AccessibilityService -> PermissionDisclosure.Accessibility
    AccessKind.Telephony -> PermissionDisclosure.Phone
    AccessKind.Bluetooth -> PermissionDisclosure.Bluetooth
}
