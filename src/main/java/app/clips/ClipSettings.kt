package app.clips

import prefs.SettingsStore

/** Whether clipboard sync is switched on (the link settings' syncClipboard). */
fun SettingsStore.isEnabled(): Boolean = value

/** The message's bytes as they go on the wire, to check a clip's size before sending it whole. */
fun app.db.ControlMessage.toByteArray(): ByteArray = toBytes()
