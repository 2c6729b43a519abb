package app.androidlink.texts

/** One linked Mac of the settings layout's Mac list (the presenter's row). */
typealias LinkedMac = settingsui.MacRow
