package remote

/** The TV remote screen's state (handlers.TvRemoteUiState). */
typealias RemoteUiState = app.androidlink.handlers.TvRemoteUiState
