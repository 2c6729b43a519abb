package permissions

/** A permission the app sends the user to the system settings for. */
enum class Permission { AllFiles }
