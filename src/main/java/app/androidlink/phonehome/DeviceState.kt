package app.androidlink.phonehome

/** The device panel's link state: [Connected], [Looking] or [Paused]. */
sealed interface DeviceState
