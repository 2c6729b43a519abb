package app.androidlink.phonehome

/** No Mac is paired, so the device panel has none to wait for. */
internal object NoDevice : DeviceState
