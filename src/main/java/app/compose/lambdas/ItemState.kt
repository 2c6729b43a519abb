package app.compose.lambdas

/** One step of the device onboarding that DeviceOnboardingUiState holds (Setup, Reconnecting, ...). */
internal interface ItemState
