package app.androidlink.app

/** The window's presenters, as the TV remote's content names them. */
typealias ScreenModels = core.Presenters
