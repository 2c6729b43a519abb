package app.compose.lambdas

import app.devicekind.DeviceKind

/**
 * Pairs a device kind with its current step, which may be any ItemState such as Setup or
 * Reconnecting.
 */
internal data class DeviceOnboardingUiState(
    val kind: DeviceKind,
    val step: ItemState,
)
