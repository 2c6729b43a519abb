package app.compose.lambdas

/**
 * One step of the device onboarding that DeviceOnboardingUiState holds (Setup, Reconnecting, the
 * naming, notifications and done pages, ...).
 */
interface ItemState
