package navigation

/** The window's navigator (core.Navigator): a linked device's row opens that device. */
typealias DeviceNavigator = core.Navigator
