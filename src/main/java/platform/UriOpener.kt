package platform

/** Opens a link's URI in the browser: Compose's UriHandler. */
typealias UriOpener = androidx.compose.ui.platform.UriHandler
