package app.androidlink.appbar

/** The app bar's menu entries: the home's ways into the other screens. */
enum class AppBarAction { Settings, Cameras, Texts, MacSound }

/** What the app bar offers: its menu entries, in order. */
class AppBarState(val actions: List<AppBarAction>)
