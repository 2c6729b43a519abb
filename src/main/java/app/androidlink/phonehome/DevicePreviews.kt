/*
 * Renders design-time Compose previews of the Mac device list and some related pieces, and each
 * function is private and marked @Preview. Two previews pass DeviceList a hand-built list of
 * MacRow values. The first shows the live statuses with connection and battery details, and the
 * second shows rows carrying past power events. The other three show the empty placeholder and two
 * icons from ResourceRegistry. Every callback is an empty lambda, so interacting with a preview
 * does nothing.
 */
package app.androidlink.phonehome

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.androidlink.link.ui.EmptyState
import app.battery.message.BatteryState
import app.db.ConnectionLabel
import app.db.LinkMedium
import app.db.MediaKind
import app.db.SleepReason
import app.designsystem.icons.ResourceRegistry
import app.notifications.PowerSnapshot
import app.notifications.PowerState
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalLayoutSizes
import org.jetbrains.compose.resources.painterResource

/**
 * The preview frame is 300 dp wide, and the list inside it is further bounded by Dimens.listWidth
 * and the screen padding read from LocalLayoutSizes.
 */
@Preview(showBackground = true, widthDp = 300)
@Composable
private fun DeviceListPreview() {
    // There is one row per status so that a single render shows how each is drawn. The two
    // AutoStatus rows differ by MediaKind (Local or Relay), and only one of them has a battery
    // reading (64, not charging). Only these connected rows get a ConnectionLabel.
    DeviceList(
        listOf(
            MacRow(
                deviceId = "aa01",
                name = "Sam's MacBook Air",
                status = AutoStatus,
                connection = ConnectionLabel(
                    LinkMedium.WiFi,
                    MediaKind.Local,
                    canRemoteAccess = false,
                ),
                battery = BatteryState(64, charging = false, xrayUsed = false),
                power = null,
            ),
            MacRow(
                deviceId = "aa06",
                name = "Alex Morgan's MacBook Pro",
                status = AutoStatus,
                connection = ConnectionLabel(
                    LinkMedium.WiFi,
                    MediaKind.Relay,
                    canRemoteAccess = false,
                ),
                battery = null,
                power = null,
            ),
            MacRow(
                deviceId = "aa02",
                name = "Studio iMac",
                status = OfflineStatus,
                connection = null,
                battery = null,
                power = null,
            ),
            MacRow(
                deviceId = "aa03",
                name = "Office Mac mini",
                status = ReachableStatus,
                connection = null,
                battery = null,
                power = null,
            ),
            MacRow(
                deviceId = "aa04",
                name = "Work MacBook Pro",
                status = Away(SleepReason.Asleep),
                connection = null,
                battery = null,
                power = null,
            ),
            MacRow(
                deviceId = "aa05",
                name = "Holiday MacBook",
                status = UnknownStatus,
                connection = null,
                battery = null,
                power = null,
            ),
        ),
        onOpen = {},
        modifier = Modifier.width(Dimens.listWidth).padding(LocalLayoutSizes.current.screenPadding),
        onPrimary = {},
        onAuto = {},
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun DeviceHistoryPreview() {
    // Most rows pair a status with a matching PowerSnapshot, such as Away(SleepReason.Quit) with
    // PowerState.Quit. The first offline row holds an Awake snapshot, and the last row passes no
    // power argument. Unlike the list preview, this one supplies no onPrimary or onAuto handler.
    DeviceList(
        listOf(
            MacRow(
                deviceId = "aa02",
                name = "Sam's MacBook Air",
                status = OfflineStatus,
                connection = null,
                battery = null,
                power = PowerSnapshot(PowerState.Awake, 1762041480000L),
            ),
            MacRow(
                deviceId = "aa03",
                name = "Studio iMac",
                status = Away(SleepReason.Asleep),
                connection = null,
                battery = null,
                power = PowerSnapshot(PowerState.Asleep, 1762040100000L),
            ),
            MacRow(
                deviceId = "aa04",
                name = "Work MacBook Pro",
                status = Away(SleepReason.Quit),
                connection = null,
                battery = null,
                power = PowerSnapshot(PowerState.Quit, 1761948000000L),
            ),
            MacRow(
                deviceId = "aa05",
                name = "Office Mac mini",
                status = OfflineStatus,
                connection = null,
                battery = null,
            ),
        ),
        onOpen = {},
        modifier = Modifier.width(Dimens.listWidth).padding(LocalLayoutSizes.current.screenPadding),
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun EmptyStatePreview() {
    // No arguments are passed, so the placeholder renders with its default parameters.
    EmptyState()
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun AdjustIconPreview() {
    // Draws the adjust icon at a fixed 22 dp, tinted with the accent colour from LocalAppColors.
    // The null contentDescription leaves it undescribed for accessibility services.
    Icon(
        painter = painterResource(ResourceRegistry.adjust),
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = LocalAppColors.current.accent,
    )
}

@Preview(showBackground = true, widthDp = 296)
@Composable
private fun LocalIconPreview() {
    // Sizes the icon with the shared Dimens.iconSize and sets no tint, so the Material3 Icon uses
    // the current content colour.
    Icon(
        painter = painterResource(ResourceRegistry.local),
        contentDescription = null,
        modifier = Modifier.size(Dimens.iconSize),
    )
}
