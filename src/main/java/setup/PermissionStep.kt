package setup

/** A permission the user gives in system settings: on this app's details page, or on the notification-access page. */
enum class PermissionStep { APP_DETAILS, NOTIFICATION_LISTENER }
