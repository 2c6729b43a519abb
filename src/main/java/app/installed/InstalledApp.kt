package app.installed

import app.messaging.filter.AppIconKey

/** An app installed on the device. */
data class InstalledApp(val key: AppIconKey, val name: String)
