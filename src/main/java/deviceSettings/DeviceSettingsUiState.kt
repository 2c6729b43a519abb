package deviceSettings

/**
 * The step the permission screen's button leads to: allowing restricted settings for the app
 * first (the system hides the accessibility switch of sideloaded apps until then), or turning on
 * the access itself.
 */
enum class SettingsStep { AllowRestrictedSettings, TurnOnAccess }

/** The permission screen's state: the step its bottom button opens. */
data class DeviceSettingsUiState(val allowRestricted: SettingsStep)
