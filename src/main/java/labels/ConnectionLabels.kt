package labels

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.androidlink.R
import app.db.LinkMedium
import app.db.RouteInfo
import domain.PathKind

/** The medium's name: Wi-Fi, cellular or USB. */
@Composable
fun typeLabel(medium: LinkMedium): String = stringResource(
    when (medium) {
        LinkMedium.WiFi -> R.string.label_wifi
        LinkMedium.Cellular -> R.string.label_cellular
        LinkMedium.Usb -> R.string.label_usb
    },
)

/** The route's name: local, remote or relay. */
@Composable
fun detailLabel(route: PathKind): String = stringResource(
    when (route) {
        PathKind.Local -> R.string.label_local
        PathKind.Remote -> R.string.label_remote
        PathKind.Relay -> R.string.label_relay
    },
)

/** Medium and route joined, "Wi-Fi · Local"; an unknown part is left out. */
@Composable
fun networkLabel(path: RouteInfo): String =
    listOfNotNull(path.medium?.let { typeLabel(it) }, path.route?.let { detailLabel(it) }).joinToString(" · ")
