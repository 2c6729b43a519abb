package prefs

/** A linked Mac's row in the device settings: its sound opens with its [settingsui.MacRow.id] (DispatchLambda kind 10). */
typealias MacSoundOption = settingsui.MacRow

/** A SIM the texts settings offer (DispatchLambda kind 11). */
typealias SimOption = app.androidlink.texts.TextsSim

/** A draft the texts settings list, discarded by its session id (DispatchLambda kind 12). */
typealias DraftItem = app.androidlink.texts.TextsDraft
