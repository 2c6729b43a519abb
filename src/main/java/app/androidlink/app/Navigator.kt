package app.androidlink.app

/** The window's screen navigation, as [ScreenNavigator] does it (core.Navigator holds one). */
interface Navigator
