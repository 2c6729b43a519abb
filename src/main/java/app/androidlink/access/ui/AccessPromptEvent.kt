package app.androidlink.access.ui

/**
 * The user's answer on the access prompt for a Mac's ask. Handled by ordinal (DispatchingReference):
 * allow once, allow always, continue to the phone access the feature needs first, deny.
 */
enum class AccessPromptEvent { AllowOnce, AllowAlways, Continue, Deny }
