/*
 * Pairs a device kind with the current onboarding step state.
 */
package app.compose.lambdas

import devices.DeviceKind

data class DeviceOnboardingUiState(
    val kind: DeviceKind,
    val step: ItemState,
)
