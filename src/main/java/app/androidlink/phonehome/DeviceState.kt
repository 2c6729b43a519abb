package app.androidlink.phonehome

/** The device panel's link state: [Connected], [Looking], [Paused] or [NoDevice]. */
sealed interface DeviceState
