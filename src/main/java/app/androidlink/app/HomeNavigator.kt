package app.androidlink.app

/** The home's navigator (ActionAdapter's back, open, close and clear taps) is the window's. */
typealias HomeNavigator = core.Navigator
