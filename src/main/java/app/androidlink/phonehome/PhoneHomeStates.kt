package app.androidlink.phonehome

/**
 * The phone-home state the main window can tell from its own link flags, while the full
 * p8.LinkViewModel (which also brings connections, batteries, settings, last copy, TVs and texts)
 * is not built by the app container: the first connected Mac, else nothing linked.
 */
fun linkOnlyUiState(connected: Boolean, connectedMacs: List<String>): PhoneHomeUiState {
    val mac = connectedMacs.firstOrNull()
    val link: ConnectState = if (connected && mac != null) {
        ConnectedDevice(mac, null, false, null, false, null)
    } else {
        Disconnected
    }
    return PhoneHomeUiState(link, false, 0, false, false, false, null, null, emptyList<Any>(), 0, "", emptyList<Any>())
}
