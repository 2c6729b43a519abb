package support

/** A result launcher the window registered (MainActivity's notification permission and settings launchers). */
typealias Launcher = androidx.activity.result.ActivityResultLauncher<*>
