package navigation

/** The places DeviceSettingsPresenter leads to: the system's notification access page, about and stats. */
enum class Destination { NotificationAccess, About, Stats }
